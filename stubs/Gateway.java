// A plain stand-in for the lock gateway, the device on the network that lock_activity talks to.
// It is not the device: it listens on this machine and prints each command that the app sends.
// Run: java stubs/Gateway.java <port>
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Gateway {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("gateway stand-in listening on 127.0.0.1:" + server.getLocalPort());
			while (true) {
				try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
					String command = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
					// A names the first lock, B the second, and so on; "test" is sent when the lock screen opens
					String lock = command.length() == 1 && command.charAt(0) >= 'A' && command.charAt(0) <= 'D'
						? "lock " + (command.charAt(0) - 'A' + 1) : "no lock";
					System.out.println("received \"" + command + "\" (" + lock + ")");
				}
			}
		}
	}
}
