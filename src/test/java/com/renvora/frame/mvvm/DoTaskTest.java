package com.renvora.frame.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renvora.frame.networkaccessor.NetworkAccess;
import com.renvora.frame.networkaccessor.NetworkResponse;
import com.renvora.frame.networkservice.Field_Method_Parameter_Annotation;
import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.networkservice.ServiceUtils;
import com.renvora.frame.parser.JsonHandler;
import com.renvora.frame.tasktool.TaskToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;

/** A screen's doTask through mediator, view model and back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class DoTaskTest {

    public static class Reply {
        public int code;
    }

    /** Services written in the app's form. */
    public static class ProbeMediator extends ServiceMediator {
        static String url;

        @Override
        public void setHttpHeader(Context context) {
        }

        @Field_Method_Parameter_Annotation(args = {"b", "a", "requestType"})
        public ServiceResponse<String> echo(String b, String a, String requestType) {
            ServiceResponse<String> response = new ServiceResponse<String>();
            response.setReturnCode(200);
            response.setResponse(b + "," + a + "," + requestType);
            return response;
        }

        @Field_Method_Parameter_Annotation(args = {"requestType"})
        public ServiceResponse<Reply> fetch(String requestType) {
            ServiceResponse<Reply> response = new ServiceResponse<Reply>();
            NetworkResponse networkResponse = NetworkAccess.httpRequestData(url, new ArrayList<BasicNameValuePair>());
            String result = ServiceUtils.getRequestResult(response, networkResponse);
            if (response.getReturnCode() == 200) {
                JsonHandler.jsonToObject(result, Reply.class, response);
            }
            return response;
        }
    }

    public static class ProbeViewModel extends ViewModel {
        public Object model;

        @Override
        public void paddingResult(TaskToken token) {
            model = response.getResponse();
        }

        @Override
        public ServiceMediator getServiceMediator() {
            return new ProbeMediator();
        }
    }

    public static class ProbeActivity extends BaseActivity {
        TaskToken done;
        int errorCode;

        @Override
        public void refreshData(TaskToken taskToken) {
            done = taskToken;
        }

        @Override
        public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
            done = token;
            this.errorCode = errorCode;
        }
    }

    private ProbeActivity runTask(String method, HashMap<String, Object> params) throws InterruptedException {
        HashMap<String, String> plist = new HashMap<String, String>();
        plist.put(ProbeActivity.class.getName(), ProbeViewModel.class.getName());
        ViewModelManager.manager().addViewModelPlist(plist);
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        activity.doTask(method, params);
        for (int i = 0; i < 500 && activity.done == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(method, activity.done.method);
        return activity;
    }

    @Test
    public void serviceGetsAnnotatedArgumentsInOrder() throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("a", "A");
        params.put("b", "B");
        params.put("requestType", "1");
        ProbeActivity activity = runTask("echo", params);
        assertEquals("B,A,1", ((ProbeViewModel) activity.baseViewModel).model);
    }

    @Test
    public void otherHttpStatusLeavesModelUnsetAndFails() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"code\":0}".getBytes("utf-8");
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            ProbeMediator.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/reply";
            ProbeActivity activity = runTask("fetch", new HashMap<String, Object>());
            assertEquals(500, activity.errorCode);
            assertNull(((ProbeViewModel) activity.baseViewModel).model);
        } finally {
            server.stop(0);
        }
    }
}
