// Stand-in for the third-party channel SDK (com.tygrm.sdk): see README, "Stand-ins".
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, JOIN_SERVER, UPGRADE, EXIT
}
