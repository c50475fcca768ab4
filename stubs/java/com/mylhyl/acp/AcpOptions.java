// Stand-in for Acp's AcpOptions (not served): the permissions to request.
package com.mylhyl.acp;

public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {

        /**
         * Unlike Acp's builder, no rationale or denied-dialog texts are kept here, only the
         * permissions.
         */
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
