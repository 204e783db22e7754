/*
 * Builds ApiResult replies with ApiConverterFactory's converter and feeds them, along with thrown
 * errors, to a ResultSubscriber that records each callback as one string. The header test runs
 * RequestInterceptor inside an OkHttp client against a local JDK HttpServer that records the
 * headers of every request. It changes the language and the cached member, and sets the member
 * back to null in finally so that later tests start logged out.
 */
package com.telrobex.retrofit;

import static org.junit.Assert.*;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Headers;

import com.nordalia.core.model.Member;
import com.nordalia.core.model.cache.AppCache;
import com.telrobex.base.bean.LanguageType;
import com.telrobex.base.util.locale.LocaleHelper;
import com.telrobex.retrofit.interceptor.RequestInterceptor;

/** The rules every API call rests on: reading the reply, the success/failure split, the headers. */
@RunWith(RobolectricTestRunner.class)
public class ResultSubscriberTest {

    /**
     * One entry per callback in call order: "success data", or "failure msg status".
     */
    private final List<String> calls = new ArrayList<>();

    private final ResultSubscriber<String> subscriber = new ResultSubscriber<String>() {
        @Override
        public void onSuccess(ApiResult<String> result) {
            calls.add("success " + result.getData());
        }

        @Override
        public void onFailure(ApiResult<String> result) {
            calls.add("failure " + result.getMsg() + " " + result.getStatus());
        }
    };

    @SuppressWarnings("unchecked")
    private static ApiResult<String> reply(String json) throws IOException {
        return (ApiResult<String>) ApiConverterFactory.create()
                .responseBodyConverter(new TypeToken<ApiResult<String>>() {}.getType(), null, null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void codeZeroSucceedsAnyOtherCodeFailsWithTheServersMessage() throws IOException {
        // Code "0" succeeds and passes data through. Code "1" fails with the server's msg and a
        // null status. A body that is not JSON fails with json_error and ERROR_JSON rather than
        // throwing from the converter.
        subscriber.onNext(reply("{\"code\":\"0\",\"msg\":\"\",\"data\":\"abc\"}"));
        subscriber.onNext(reply("{\"code\":\"1\",\"msg\":\"wrong password\"}"));
        subscriber.onNext(reply("not json"));
        assertEquals("success abc", calls.get(0));
        assertEquals("failure wrong password null", calls.get(1));
        assertEquals("failure json_error ERROR_JSON", calls.get(2));
    }

    @Test
    public void networkErrorsFailWithTheNetworkMessage() {
        // An IOException maps to error_net with ERROR_NET, and any other throwable to error_other
        // with ERROR_OTHER.
        subscriber.onError(new IOException("refused"));
        subscriber.onError(new IllegalStateException());
        // The expected messages are read from resources, so the test holds for whatever text the
        // strings have.
        String net = AppManager.getInstance().getApplication().getString(R.string.error_net);
        String other = AppManager.getInstance().getApplication().getString(R.string.error_other);
        assertEquals("failure " + net + " ERROR_NET", calls.get(0));
        assertEquals("failure " + other + " ERROR_OTHER", calls.get(1));
    }

    @Test
    public void requestsCarryLanguageVersionAndTheTokenOnlyWhenLoggedIn() throws Exception {
        List<Headers> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back from getAddress below.
        // Only the first value of each request header is kept.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Headers.Builder headers = new Headers.Builder();
            exchange.getRequestHeaders().forEach((k, v) -> headers.add(k, v.get(0)));
            seen.add(headers.build());
            // A length of 0 makes HttpServer send the body chunked, so "{}" can be written without
            // giving its size first.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).build();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The first request goes out in English with no member cached. The second goes out
            // after a member with token t-42 is cached, so the two differ only in login state.
            LocaleHelper.changeLanguage(org.robolectric.RuntimeEnvironment.getApplication(), LanguageType.ENGLISH);
            client.newCall(new Request.Builder().url(url).build()).execute().close();

            // Built with Gson from JSON, so only uid and token are set.
            Member member = new com.google.gson.Gson().fromJson("{\"uid\":\"u1\",\"token\":\"t-42\"}", Member.class);
            AppCache.setMember(member);
            client.newCall(new Request.Builder().url(url).build()).execute().close();
        } finally {
            AppCache.setMember(null);
            server.stop(0);
        }
        // The first request carries lang en and some version but no token header; the second
        // carries the cached token.
        assertEquals("en", seen.get(0).get("lang"));
        assertNotNull(seen.get(0).get("version"));
        assertNull(seen.get(0).get("token"));
        assertEquals("t-42", seen.get(1).get("token"));
    }
}
