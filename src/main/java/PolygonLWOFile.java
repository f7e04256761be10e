import java.io.IOException;
import java.io.InputStream;

// SKELETON
public class PolygonLWOFile extends AppletMediaBase {
    public PolygonLWOFile(String file, String suffix, String name, int num) {}
    public InputStream getInputStream() throws IOException { return null; }
}
