import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An LWO model file at the code base, read whole into memory as one loader packet
 */
public class PolygonLWOFile extends AppletMediaBase {

    private URL url;
    private String name;

    public PolygonLWOFile(String file, String suffix, String name, int num) throws IOException {
        // Only the URL is built here; a bad URL fails now, and nothing is read until
        // getInputStream.
        url = getMediaURL(file, num, suffix);
        this.name = name;
    }

    /* The whole file; a memory stream skips as far as asked, which the LWO parser counts on */
    public InputStream getInputStream() throws IOException {
        if(loader != null)
            loader.startNewPacket("Loading vector object", "Name:"+name, 1);

        InputStream in = url.openStream();
        byte[] data = in.readAllBytes();
        in.close();

        if(loader != null)
            loader.updateSubPacket();
        return new ByteArrayInputStream(data);
    }
}
