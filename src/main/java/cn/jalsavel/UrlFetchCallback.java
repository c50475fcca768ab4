/*
 * Streams an HTTP response body into a file named by query inside the directory data, creating
 * that directory first. The okhttp-utils callback flow runs parseNetworkResponse on the response
 * and passes the File it returns to onResponse. onResponse and onError only log through
 * KSUtil.print with the request id.
 */
package cn.jalsavel;

import cn.jalsavel.util.KSUtil;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载文件：把 GET 的响应内容写入 data 目录下名为 query 的文件
 */
class UrlFetchCallback extends Callback<File> {
    final ApiClient client;
    final String query;
    final String data;

    UrlFetchCallback(ApiClient client, String query, String data){
        this.client = client;
        this.query = query;
        this.data = data;
    }
    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(data);
        // The result of mkdirs is ignored; if the directory is still missing, the FileOutputStream
        // below throws and the download fails.
        dir.mkdirs();
        File file = new File(dir, query);
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            // Copies in chunks of up to 8192 bytes until read returns -1; a 20000-byte body needs
            // at least three writes, for example 8192, 8192 and 3616.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            // The streams are closed in finally, so they are released even when the copy throws.
            out.close();
            in.close();
        }
        return file;
    }
    @Override
    public void onError(Call call, Exception e, int i) {
        KSUtil.print("sdk下载文件失败 i:" + i + " e:" + e.getMessage());
    }
    @Override
    public void onResponse(File file, int i) {
        KSUtil.print("sdk下载文件结果 i:" + i + "  file:" + file);
    }
}
