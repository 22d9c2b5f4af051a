package com.allador.vmall.app.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allador.vmall.app.StubServer;
import com.allador.vmall.app.api.ApiConfig;
import com.allador.vmall.app.api.Rest;
import com.allador.vmall.app.bean.Result;
import com.allador.vmall.app.entity.ApiVersion;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric, like the activity's tests, so that both share one stand-in server.
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Test
    public void authenticateAnswersResult() throws Exception {
        StubServer.start();
        AuthenticationWebService service = new AuthenticationWebService();
        assertTrue(service.doAuthenticate("alice", "secret").isSuccess());
        Result wrong = service.doAuthenticate("alice", "wrong");
        assertEquals(0, wrong.getResult());
        assertEquals("账号或密码错误", wrong.getMessage());

        Result missing = Rest.getInstance().get(ApiConfig.getLocation("/interface/none.ashx"), new HashMap<>());
        assertFalse(missing.isSuccess());
        assertEquals("HTTP 404", missing.getMessage());
    }

    @Test
    public void versionAnswersLatestRelease() throws Exception {
        StubServer.start();
        ApiVersion old = new VersionWebService().getVersion(2);
        assertEquals(5, old.getVersionCode());
        assertEquals("1.5.0", old.getVersionName());
        assertEquals("http://127.0.0.1/download/vmall-1.5.0.apk", old.getUrl());
        assertTrue(old.isForceUpgrade());
        assertFalse(new VersionWebService().getVersion(5).isForceUpgrade());

        StubServer.stop();
        assertNull(new VersionWebService().getVersion(5));
    }
}
