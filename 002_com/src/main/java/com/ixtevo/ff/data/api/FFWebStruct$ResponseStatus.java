package com.ixtevo.ff.data.api;

/**
 * A status equal to this value means the request succeeded.
 */
public interface FFWebStruct$ResponseStatus {
        int ResponseStatusSuccess = 0;
    }
