package devops.format;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import log.viewer.FoldProvider;
import log.viewer.IndentFoldProvider;

/**
 * Finds XML in a log line, and makes a whole text that is XML foldable.
 */
public final class XmlDetector {

    /**
     * The XML part of a line, from its first element's "<" to the end (exclusive) of its last ">".
     */
    public static final class XmlMatch {
        public boolean found;
        public int start;
        public int end;
    }

    private static final Pattern OPENING = Pattern.compile("<(\\?xml|[A-Za-z_][\\w.:-]*)");

    private XmlDetector() {
    }

    public static XmlMatch detect(String line) {
        XmlMatch match = new XmlMatch();
        if (line == null) {
            return match;
        }
        Matcher matcher = OPENING.matcher(line);
        if (!matcher.find()) {
            return match;
        }
        int end = line.lastIndexOf('>');
        String name = matcher.group(1);
        int start = matcher.start();
        if (end > start && (line.indexOf("</" + name, start) > 0 || line.indexOf("/>", start) > 0 || name.equals("?xml"))) {
            match.found = true;
            match.start = start;
            match.end = end + 1;
        }
        return match;
    }

    /**
     * A fold provider over the indented document when the whole (trimmed) text is XML, else null.
     */
    public static FoldProvider buildFoldProvider(String text) {
        if (text == null || !text.trim().startsWith("<")) {
            return null;
        }
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(text.trim())));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return new IndentFoldProvider(writer.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
