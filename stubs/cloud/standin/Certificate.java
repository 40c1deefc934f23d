// The cloud stand-in's own TLS certificate: made when it starts (the JDK's keytool, a self-signed
// certificate for 127.0.0.1 and localhost, valid two days), kept in a temporary key store. Its trust
// store (that certificate alone) becomes the JVM's trust store (javax.net.ssl.trustStore), as a
// setting would name it, so the program's TLS clients that are built after the start trust it.
package cloud.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Certificate {

    private static final char[] PASSWORD = "standin".toCharArray();

    private Certificate() {
    }

    /** Makes the certificate, names its trust store as the JVM's, and answers the server's TLS context. */
    static SSLContext make() throws IOException {
        File dir = Files.createTempDirectory("cloud-stand-in").toFile();
        dir.deleteOnExit();
        File keys = new File(dir, "keys.p12");
        File trust = new File(dir, "trust.p12");
        keys.deleteOnExit();
        trust.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "cloud", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", new String(PASSWORD),
                "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) throw new IOException("keytool: " + output);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                keyStore.load(in, PASSWORD);
            }
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("cloud", keyStore.getCertificate("cloud"));
            try (OutputStream out = new FileOutputStream(trust)) {
                trustStore.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
