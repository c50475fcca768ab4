/*
 * Holds mutable connection settings for a pipeline service (a host URL plus connect and response
 * timeouts), with defaults set in the constructor; copy returns a separate instance, falling back
 * to defaults when given null or when cloning fails.
 */
package com.qiniu.bigdata;

/**
 * 大数据系统连接信息
 */
public final class Configuration implements Cloneable {
    public String pipelineHost;
    public int connectTimeout;
    public int responseTimeout;


    public Configuration() {
        this.pipelineHost = "https://pipeline.qiniu.com";
        this.connectTimeout = 3;
        this.responseTimeout = 10;
    }

    public static Configuration copy(Configuration configuration) {
        if (configuration == null) {
            return new Configuration();
        } else {
            Configuration config;
            try {
                // Field-by-field clone; the host String is shared but cannot change, so the copy
                // stays independent.
                config = configuration.clone();
            } catch (CloneNotSupportedException e) {
                config = new Configuration();
            }
            return config;
        }

    }

    @Override
    public Configuration clone() throws CloneNotSupportedException {
        return (Configuration) super.clone();
    }
}
