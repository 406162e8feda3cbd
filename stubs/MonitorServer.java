// Stand-in for the monitor server: prints each form POSTed to /monitors, decoded, and answers 200.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.TreeMap;

public class MonitorServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/monitors", exchange -> {
			TreeMap<String,String> form = new TreeMap<String,String>();
			for(String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")){
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			System.out.println(exchange.getRequestMethod() + " /monitors " + form);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

}
