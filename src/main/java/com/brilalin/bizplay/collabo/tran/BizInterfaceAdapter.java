package com.brilalin.bizplay.collabo.tran;

import com.brilalin.sws.comm.tran.BizInterface;

/**
 * Empty {@link BizInterface} for anonymous subclasses that override only the callbacks they need.
 */
public class BizInterfaceAdapter implements BizInterface {

    @Override
    public void msgTrRecv(String trCode, Object data) {
    }

    @Override
    public void msgTrError(String trCode) {
    }
}
