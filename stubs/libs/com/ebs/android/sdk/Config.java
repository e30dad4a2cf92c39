// Stand-in for the EBS payment SDK (com.ebs.android.sdk), which no registry here serves and which
// is a billing service: the gateway environment and the request hash algorithm.
package com.ebs.android.sdk;

public class Config {

    public enum Mode {
        ENV_TEST, ENV_LIVE
    }

    public enum Encryption {
        ALGORITHM_MD5
    }
}
