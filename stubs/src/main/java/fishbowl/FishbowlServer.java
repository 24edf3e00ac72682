// Stand-in for the Fishbowl inventory server, which can't be had here. It speaks its wire format
// (a 4-byte big-endian length, then that many bytes of UTF-8 XML, both ways) on loopback and
// answers each XxxRq with an XxxRs from what it receives: LoginRq with a user name and password
// opens a session under a new random key, LogoutRq ends it, any other request needs an open
// session's key. It holds no inventory data.
package fishbowl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FishbowlServer extends Thread {

    private final ServerSocket serverSocket;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();

    public FishbowlServer(int port) throws IOException {
        super("Fishbowl stand-in");
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        FishbowlServer server = new FishbowlServer(args.length > 0 ? Integer.parseInt(args[0]) : 28192);
        System.out.println("Fishbowl stand-in listening on " + server.getPort());
        server.run();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread client = new Thread("Fishbowl client") {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                };
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                // The server socket was closed.
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            DataInputStream input = new DataInputStream(client.getInputStream());
            DataOutputStream output = new DataOutputStream(client.getOutputStream());
            while (true) {
                byte[] request = new byte[input.readInt()];
                input.readFully(request);
                byte[] answer = answer(new String(request, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                output.writeInt(answer.length);
                output.write(answer);
                output.flush();
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    String answer(String request) {
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return envelope("", "<FbiMsgsRs " + status(1001, "Unknown message received.") + "/>");
        }
        String key = text(document.getDocumentElement(), "Key");
        if (!sessions.contains(key)) {
            key = "";
        }
        StringBuilder answers = new StringBuilder();
        NodeList requests = document.getElementsByTagName("FbiMsgsRq");
        for (Node child = requests.getLength() == 0 ? null : requests.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof Element) || !((Element) child).getTagName().endsWith("Rq")) {
                continue;
            }
            Element rq = (Element) child;
            String name = rq.getTagName().substring(0, rq.getTagName().length() - 2);
            String status;
            // In this stub any non-empty user name and password opens a session, because it checks
            // them against no accounts, whereas the Fishbowl server itself rejects credentials
            // that match none of its users.
            if (name.equals("Login")) {
                if (text(rq, "UserName").isEmpty() || text(rq, "UserPassword").isEmpty()) {
                    status = status(1120, "Invalid Username or Password.");
                }
                else {
                    key = UUID.randomUUID().toString();
                    sessions.add(key);
                    status = status(1000, "Success!");
                }
            }
            else if (key.isEmpty()) {
                status = status(1010, "You are not logged in.");
            }
            else {
                if (name.equals("Logout")) {
                    sessions.remove(key);
                    key = "";
                }
                // Each other request from an open session gets only a bare status attribute pair
                // in this stub, with none of the content the real server returns in its responses.
                status = status(1000, "Success!");
            }
            answers.append("<").append(name).append("Rs ").append(status).append("/>");
        }
        return envelope(key, "<FbiMsgsRs statusCode=\"1000\">" + answers + "</FbiMsgsRs>");
    }

    private static String status(int code, String message) {
        return "statusCode=\"" + code + "\" statusMessage=\"" + message + "\"";
    }

    private static String envelope(String key, String messages) {
        return "<FbiXml><Ticket><Key>" + key + "</Key></Ticket>" + messages + "</FbiXml>";
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }
}
