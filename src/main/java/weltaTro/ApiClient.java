/*
 * Builds a Retrofit instance for a given base URL on top of an OkHttp client with lenient Gson
 * parsing, 60-second connect and read timeouts, and certificate pins for two hosts. getClient
 * calls getOkHttpClient and builds a new client and a new Retrofit on every call, so callers share
 * no connection pool or state.
 */
package weltaTro;

import com.google.gson.GsonBuilder;
import com.mm.uihelper.GlobalData;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient implements GlobalData {
    public static Retrofit getClient(String baseUrl) {
        // Lenient Gson accepts some malformed JSON, such as unquoted names or single-quoted
        // strings, instead of failing the parse.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .client(getOkHttpClient().build())
                .build();
    }

    /**
     * Each pin is the sha256/ prefix that CertificatePinner expects, joined to the result of
     * Base64String.onBaseString. Several pins are given per host, and OkHttp accepts a connection
     * to that host when any one of its pins matches a certificate in the chain.
     */
    private static OkHttpClient.Builder getOkHttpClient() {
        // The pinner is installed on the client below.
        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("service-a.example", "sha256/" + Base64String.onBaseString("1A:C2:FE:76:B7:A5:BA:C3:53:53:89:1E:58:73:B9:A6:97:24:9B:8E:48:76:3A:DE:8C:66:C4:B4:A1:D8:C4:2A"))
                .add("gateway-b.example", "sha256/" + Base64String.onBaseString("9E:F9:ED:5C:C1:BE:96:9A:D2:D2:95:01:99:C4:91:FF:7E:C6:27:54:AA:F4:10:22:25:55:7C:79:27:E7:BD:92"))
                .add("gateway-b.example", "sha256/" + Base64String.onBaseString("56:83:87:25:14:35:4E:C8:15:5F:46:57:18:4C:B0:23:64:4A:77:48:71:02:76:30:69:95:11:32:87:F7:AE:0E"))
                .add("service-a.example", "sha256/" + Base64String.onBaseString("E1:3B:39:26:20:F2:D1:DD:61:FD:37:32:27:92:C2:0B:8D:F1:41:A1:39:3D:ED:F5:C0:FA:FC:5F:14:F9:CC:2D"))
                .add("service-a.example", "sha256/" + Base64String.onBaseString("8D:78:88:94:D8:3E:72:9C:62:2B:36:2F:12:AB:F1:6C:23:B8:9B:B8:15:5F:25:7D:80:6A:8A:DE:F3:2F:3D:45"))
                .add("service-a.example", "sha256/" + Base64String.onBaseString("D6:18:A7:12:87:D9:68:2E:F9:73:D1:49:EC:E0:07:E4:E3:F5:02:D5:AA:16:D7:C5:D8:A1:3F:7E:82:44:11:4D"))

                .add("service-a.example", "sha256/" + Base64String.onBaseString("60:FA:E7:CA:37:AD:91:D2:42:E2:54:AF:A0:44:14:89:4B:4F:57:81:5A:72:51:F5:07:0F:D1:77:FA:D4:C1:D1"))

                .build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The sixty seconds apply separately to setting up the connection and to each wait for
        // response data.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);
        return builder;
    }
}
