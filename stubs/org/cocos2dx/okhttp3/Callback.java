package org.cocos2dx.okhttp3;

import java.io.IOException;

/**
 * Stand-in for the engine's bundled copy of OkHttp: hands on to com.squareup.okhttp3:okhttp.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
