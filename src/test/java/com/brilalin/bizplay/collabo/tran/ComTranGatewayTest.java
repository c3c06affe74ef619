package com.brilalin.bizplay.collabo.tran;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_RES;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.gateway.GatewayServer;

/** The wire path: a TX request through ComTran to the gateway stand-in and its reply back. */
@RunWith(RobolectricTestRunner.class)
public class ComTranGatewayTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void versionCheckArrivesInMsgTrRecv() throws Exception {
        List<TX_FLOW_MG_R001_RES> received = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        ComTran comTran = new ComTran(context, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                received.add(new TX_FLOW_MG_R001_RES(context, data, trCode));
            }

            @Override
            public void msgTrError(String trCode) {
                errors.add(trCode);
            }
        });

        // The reply is computed from the server's store at the time of the request.
        server.store().table("versions").getJSONObject(0).put("LATEST_VERSION", "1.2.0");

        TX_FLOW_MG_R001_REQ req = new TX_FLOW_MG_R001_REQ(context, "FLOW_MG_R001");
        req.setOsType("ANDROID");
        req.setPackageName(context.getPackageName());
        comTran.sendRequest("FLOW_MG_R001", req.getSendMessage(), false);

        waitFor(() -> !received.isEmpty() || !errors.isEmpty());

        assertTrue(errors.isEmpty());
        TX_FLOW_MG_R001_RES res = received.get(0);
        assertNotNull(res);
        assertEquals("1.2.0", res.getLatestVersion());
        assertEquals("1.0.0", res.getRequiredVersion());
        assertEquals("Y", res.getInstallCheckFlag());
    }

    @Test
    public void unknownMessageIdEndsInMsgTrError() throws Exception {
        List<String> errors = new ArrayList<>();
        ComTran comTran = new ComTran(context, new BizInterfaceAdapter() {
            @Override
            public void msgTrError(String trCode) {
                errors.add(trCode);
            }
        });
        comTran.sendRequest("NO_SUCH_R001", "{}", false);

        waitFor(() -> !errors.isEmpty());

        assertEquals("NO_SUCH_R001", errors.get(0));
    }
}
