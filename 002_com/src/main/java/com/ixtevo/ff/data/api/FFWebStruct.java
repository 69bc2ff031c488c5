package com.ixtevo.ff.data.api;

/**
 * Holder whose nested interfaces define the integer codes the server uses in responses.
 */
public class FFWebStruct {
}
