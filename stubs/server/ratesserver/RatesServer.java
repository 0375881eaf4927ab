/*
 * Stand-in for the currency-rates server (its address no longer serves): a small HTTP server, JDK only,
 * not part of the app, serving on 127.0.0.1 at any path the one-line JSON the currency screens read:
 *   {"LAST_UPDATED": "<time>", "<CODE>": "<rate to code 0>, <rate to code 1>, ...", ...}
 * (units of each currency per one unit of the row's, in CurrencyData.CURRENCY_CODES order).
 * Start: java stubs/server/ratesserver/RatesServer.java 8089 (the tests call start(0)).
 */
package ratesserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RatesServer {

    /** Currency codes, in the app's order, and how many units of each one US dollar buys. */
    static final String[] CODES = {
            "USD", "EUR", "GBP", "JPY", "CHF", "CAD", "AUD", "NZD", "CNY", "INR",
            "SEK", "NOK", "DKK", "PLN", "BRL", "MXN", "ZAR", "SGD", "HKD", "KRW"
    };
    static final double[] UNITS_PER_USD = {
            1, 0.92, 0.79, 151.5, 0.88, 1.37, 1.53, 1.66, 7.23, 83.4,
            10.7, 10.8, 6.86, 3.97, 5.1, 16.9, 18.8, 1.35, 7.82, 1345
    };

    /** The feed's one line, stamped with the current time (UTC). */
    public static String ratesJson() {
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        stamp.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder json = new StringBuilder("{\"LAST_UPDATED\": \"" + stamp.format(new Date()) + "\"");
        for (int from = 0; from < CODES.length; from++) {
            json.append(", \"").append(CODES[from]).append("\": \"");
            for (int to = 0; to < CODES.length; to++) {
                BigDecimal rate = new BigDecimal(UNITS_PER_USD[to] / UNITS_PER_USD[from]).round(new MathContext(6));
                json.append(to == 0 ? "" : ", ").append(rate.stripTrailingZeros().toPlainString());
            }
            json.append("\"");
        }
        return json.append("}\n").toString();
    }

    /** Starts serving on 127.0.0.1 (port 0 picks a free one: read it from getAddress()). */
    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = ratesJson().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Rates stand-in serving on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
