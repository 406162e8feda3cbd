/*
 * Checks the form fields Monitor posts, using a local HTTP server that turns each POST body to
 * /monitors into a set of decoded name=value fields on a queue. Each test calls Monitor.doing or
 * doerror on one shared request and compares the next queued set with the expected fields. The
 * queue, ip and request are static and shared by all tests. configure resets the queue and the
 * properties before each test, since one test changes them.
 */
package monitor;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import play.Play;
import play.libs.WS;
import play.mvc.Http;

public class MonitorTest {

	static BlockingQueue<Set<String>> forms = new LinkedBlockingQueue<Set<String>>();
	static String ip;
	static Http.Request request = new Http.Request();

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port; the address at 65 is built from the port it
		// picked.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/monitors", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// A TreeSet makes field order irrelevant when the sets are compared.
			forms.add(new TreeSet<String>(Arrays.asList(URLDecoder.decode(body, "UTF-8").split("&"))));
			// Length -1 sends the 200 with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		ip = "127.0.0.1:" + server.getAddress().getPort();
		Play.configuration = new Properties();
		new WS().onApplicationStart();
		request.url = "/orders/42";
		request.method = "POST";
		request.controller = "Orders";
		request.actionMethod = "save";
	}

	@Before
	public void configure() {
		// Clearing the queue stops a form posted during an earlier test from being polled here.
		forms.clear();
		Play.configuration.setProperty("monitor.use", "true");
		Play.configuration.setProperty("monitor.ip", ip);
		Play.configuration.setProperty("monitor.project", "shop");
	}

	/**
	 * Gives the five fields posted for the shared request plus any extras: form("monitor.error=1",
	 * "monitor.message=stock is empty") gives seven fields.
	 */
	static Set<String> form(String... fields) {
		Set<String> form = new TreeSet<String>(Arrays.asList("monitor.controller=Orders", "monitor.action=save",
				"monitor.href=/orders/42", "monitor.method=POST", "monitor.project.id=shop"));
		form.addAll(Arrays.asList(fields));
		return form;
	}

	@Test
	public void doingPostsTheRequest() throws Exception {
		Monitor.doing(request);
		// poll returns null if nothing arrives within 10 seconds, so the assertion fails.
		assertEquals(form(), forms.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void doerrorPostsTheRequestWithErrorAndMessage() throws Exception {
		Monitor.doerror(request, "stock is empty");
		assertEquals(form("monitor.error=1", "monitor.message=stock is empty"), forms.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void nothingIsPostedWhenOffOrWithoutIp() throws Exception {
		// With monitor.use removed and then with an empty monitor.ip, neither call may post, so
		// the poll must time out with null.
		Play.configuration.remove("monitor.use");
		Monitor.doing(request);
		Play.configuration.setProperty("monitor.use", "true");
		Play.configuration.setProperty("monitor.ip", "");
		Monitor.doerror(request, "stock is empty");
		assertNull(forms.poll(2, TimeUnit.SECONDS));
	}

}
