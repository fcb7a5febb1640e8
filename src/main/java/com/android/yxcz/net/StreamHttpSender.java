/*
 * Posts one JSON payload to one URL and returns the reply text, following the same steps as
 * HttpSender.send and reusing HttpSender.createClient for the network-dependent client. Only the
 * flow differs: the buffer is flushed when the stream ends, and the catch sets result to null so
 * that the single return after finally carries it.
 */
package com.android.yxcz.net;

import android.content.Context;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public final class StreamHttpSender
{
    private Context context;
    private JsonPayload body;
    private String url;

    public StreamHttpSender(Context context, String url, JsonPayload body)
            {
        this.context = context;
        this.url = url;
        this.body = body;
    }

    public final String send()
            {
        ByteArrayOutputStream out = null;
        String result;
        try
        {
            HttpPost httpPost = new HttpPost(this.url);
            HttpClient httpClient = HttpSender.createClient(this.context);
            String jsonData = this.body.toJson().toString();
            Logger.logInfo(jsonData);
            byte[] data = jsonData.getBytes("utf-8");
            httpPost.setEntity(new ByteArrayEntity(data));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            Logger.logInfo(statusCode);
            // A non-200 status skips the read and leaves out null, so toByteArray below throws and
            // the method returns null.
            if(statusCode == 200)
            {
                InputStream inputStream = httpResponse.getEntity().getContent();
                byte[] buffer = new byte[1024];
                out = new ByteArrayOutputStream();

                while (true)
                {
                    int len = inputStream.read(buffer);
                    if (len == -1)
                    {
                        out.flush();
                        break;
                    }
                    out.write(buffer, 0, len);
                }
            }

            // Decoded as UTF-8 regardless of what the reply's headers state.
            String text = new String(out.toByteArray(), "utf-8");
            Logger.logInfo(text);
            result = text;
            return result;
        }
        catch(Exception e)
        {
            result = null;
        }finally{
            // Runs on both paths. out is still null when the request failed before the 200 branch,
            // so nothing is closed then.
            if(out != null)
            try
            {
                out.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }
}
