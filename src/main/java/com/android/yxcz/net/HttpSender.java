/*
 * Posts one JSON request body to one URL and returns the reply body as text. The constructor fixes
 * the context, URL and payload. send serialises the payload as UTF-8, gets a client from
 * createClient, and reads the reply only on status 200. createClient inspects the active network
 * through getNetworkType: no network gives no client, a mobile access point named cmwap, 3gwap or
 * uniwap gets a client routed through a fixed proxy, and any other network gets a plain client
 * with short timeouts. Every failure reaches callers as a null return.
 */
package com.android.yxcz.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpSender
{
    private Context context;
    private JsonPayload body;
    private String url;

    /**
     * Leaves all fields null; send on such an object throws inside its try block and returns null.
     */
    public HttpSender()
    {
    }

    public HttpSender(Context context, String url, JsonPayload body)
    {
        this.context = context;
        this.url = url;
        this.body = body;
    }

    public static HttpClient createClient(Context context)
    {
        HttpClient httpClient;
        Boolean bool;
        // With no active network the client is null, so execute in send throws inside its try
        // block and send returns null.
        if(getNetworkType(context) == null)
        {
            httpClient = null;
        }else
        {
            String networkType = getNetworkType(context);
            // Compared in lower case, matching the lowercased access point names that
            // getNetworkType returns for mobile networks. For example, an access point reported as
            // CMWAP arrives as cmwap and matches.
            if ((networkType != null) && ((networkType.compareTo("cmwap") == 0) || (networkType.compareTo("3gwap") == 0) || (networkType.compareTo("uniwap") == 0)))
                bool = Boolean.valueOf(true);
            else
                bool = Boolean.valueOf(false);
            if(bool.booleanValue())
            {
                HttpParams params = new BasicHttpParams();
                // Proxied connections get 30-second connect and read timeouts and a 204800-byte
                // socket buffer, against 2000 ms for every other network.
                HttpConnectionParams.setConnectionTimeout(params, 30000);
                HttpConnectionParams.setSoTimeout(params, 30000);
                HttpConnectionParams.setSocketBufferSize(params, 204800);
                HttpClientParams.setRedirecting(params, true);
                HttpClientParams.setRedirecting(params, true);
                HttpHost proxyHost = new HttpHost("10.0.0.172", 80);
                if ("ctwap".equalsIgnoreCase(getNetworkType(context)))
                {
                    proxyHost = new HttpHost("10.0.0.200", 80);
                }
                // Every request from this client is routed through the proxy host chosen above, on
                // port 80.
                params.setParameter("http.route.default-proxy", proxyHost);
                httpClient = new DefaultHttpClient(params);
            }else
            {
                httpClient = new DefaultHttpClient();
                httpClient.getParams().setParameter("http.connection.timeout", 2000);
                httpClient.getParams().setParameter("http.socket.timeout", 2000);
            }
        }

        return httpClient;
    }

    private static boolean isWapNetwork(Context context){

        Boolean bool = false;
        String strWapType = HttpSender.getNetworkType(context);
        if(strWapType != null && ((strWapType.compareTo("cmwap") == 0) || (strWapType.compareTo("3gwap") == 0) || (strWapType.compareTo("uniwap") == 0))) {
            bool = true;
        }
        return bool;
    }

    private static String getNetworkType(Context context)
    {
        // Queries the system on every call, so each of createClient's repeated calls reads the
        // current network again.
        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        String typeName;
        if(networkInfo == null)
            typeName = null;
        else
            // A mobile network's extra info is its access point name, which tells a WAP network.
            typeName = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.getExtraInfo() != null
                    ? networkInfo.getExtraInfo().toLowerCase() : networkInfo.getTypeName();

        // Null means there is no active network. Otherwise the value is either the lowercased
        // access point name or the network's type name.
        return typeName;
    }

    public String send()
    {
        HttpPost httpPost;
        HttpResponse httpResponse;
        InputStream inputStream;
        String jsonData;

        ByteArrayOutputStream out = null;

        try
        {
            httpPost = new HttpPost(this.url);
            HttpClient httpClient = HttpSender.createClient(this.context);

            // The payload's JSON form, encoded as UTF-8 bytes, is the raw POST entity; no
            // content-type header is set here.
            jsonData = this.body.toJson().toString();
            Logger.logInfo(jsonData);
            byte[] buf = jsonData.getBytes("utf-8");
            httpPost.setEntity(new ByteArrayEntity(buf));

            httpResponse = httpClient.execute(httpPost);

            int statusCode = httpResponse.getStatusLine().getStatusCode();
            Logger.logInfo(statusCode);
            // Only a 200 reply is read. For any other status, out stays null, so toByteArray below
            // throws and the catch returns null.
            if(statusCode == 200)
            {
                 inputStream = httpResponse.getEntity().getContent();
                 // Copies the body in 1024-byte chunks until read returns -1.
                 byte[] buf2 = new byte[1024];
                 out = new ByteArrayOutputStream();
                while (true)
                {
                    int len = inputStream.read(buf2);
                    if (len == -1)
                        break;
                    out.write(buf2, 0, len);
                }
                out.flush();
            }

            // The reply is decoded as UTF-8 whatever charset the server declares.
            String result = new String(out.toByteArray(), "utf-8");
            Logger.logInfo(result);
            return result;
        }
        catch(Exception e)
        {
            if(out != null)
                try
                {
                    out.close();
                }
            catch(IOException e1)
                {
                    e1.printStackTrace();
                }
            return null;
        }finally{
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
    }
}
