/*
 * Maps video resolution names to pixel sizes and back, using a fixed table of 33 entries, each
 * with a name, a PAL size and an NTSC size. getResolutionSize looks a name up by exact match and,
 * failing that, parses a "width*height" string. indexOfSize and getResolutionName do the reverse
 * search, matching either size of an entry. When no entry matches, getResolutionName falls back to
 * the same "width*height" form.
 */
package app.resolution;

import com.mm.android.care.common.mm.params.DHResolution;
import com.mm.android.care.common.mm.params.Resolution;

public class ResolutionTable {
    /**
     * Filled once in the static block. Each entry's position is the index indexOfSize returns, so
     * reordering entries changes those results.
     */
    private static DHResolution[] pResolutionTable = new DHResolution[33];

    static {
        // Where the PAL and NTSC sizes differ, only the height differs, e.g. 704x576 versus
        // 704x480 here. Most entries repeat one size for both.
        pResolutionTable[0] = new DHResolution("D1", new Resolution(704, 576), new Resolution(704, 480));
        pResolutionTable[1] = new DHResolution("HD1", new Resolution(352, 576), new Resolution(352, 480));
        pResolutionTable[2] = new DHResolution("BCIF", new Resolution(704, 288), new Resolution(704, 240));
        pResolutionTable[3] = new DHResolution("CIF", new Resolution(352, 288), new Resolution(352, 240));
        pResolutionTable[4] = new DHResolution("QCIF", new Resolution(176, 144), new Resolution(176, 120));
        pResolutionTable[5] = new DHResolution("VGA", new Resolution(640, 480), new Resolution(640, 480));
        pResolutionTable[6] = new DHResolution("QVGA", new Resolution(320, 240), new Resolution(320, 240));
        pResolutionTable[7] = new DHResolution("SVCD", new Resolution(480, 480), new Resolution(480, 480));
        pResolutionTable[8] = new DHResolution("QQVGA", new Resolution(160, 128), new Resolution(160, 128));
        pResolutionTable[9] = new DHResolution("SVGA", new Resolution(800, 592), new Resolution(800, 592));
        pResolutionTable[10] = new DHResolution("XVGA", new Resolution(1024, 768), new Resolution(1024, 768));
        pResolutionTable[11] = new DHResolution("WXGA", new Resolution(1280, 800), new Resolution(1280, 800));
        pResolutionTable[12] = new DHResolution("SXGA", new Resolution(1280, 1024), new Resolution(1280, 1024));
        pResolutionTable[13] = new DHResolution("WSXGA", new Resolution(1600, 1024), new Resolution(1600, 1024));
        pResolutionTable[14] = new DHResolution("UXGA", new Resolution(1600, 1200), new Resolution(1600, 1200));
        pResolutionTable[15] = new DHResolution("WUXGA", new Resolution(1920, 1200), new Resolution(1920, 1200));
        pResolutionTable[16] = new DHResolution("LFT", new Resolution(240, 192), new Resolution(240, 192));
        pResolutionTable[17] = new DHResolution("720", new Resolution(1280, 720), new Resolution(1280, 720));
        pResolutionTable[18] = new DHResolution("1080", new Resolution(1920, 1080), new Resolution(1920, 1080));
        pResolutionTable[19] = new DHResolution("1.3M (1280*960)", new Resolution(1280, 960), new Resolution(1280, 960));
        pResolutionTable[20] = new DHResolution("2.5M (1872*1408)", new Resolution(1872, 1408), new Resolution(1872, 1408));
        pResolutionTable[21] = new DHResolution("5M (3744*1408)", new Resolution(3744, 1408), new Resolution(3744, 1408));
        pResolutionTable[22] = new DHResolution("3M (2048*1536)", new Resolution(2048, 1536), new Resolution(2048, 1536));
        pResolutionTable[23] = new DHResolution("5M (2432*2050)", new Resolution(2432, 2050), new Resolution(2432, 2050));
        pResolutionTable[24] = new DHResolution("1.2M (1216*1024", new Resolution(1216, 1024), new Resolution(1216, 1024));
        pResolutionTable[25] = new DHResolution("1408*1024", new Resolution(1408, 1024), new Resolution(1408, 1024));
        pResolutionTable[26] = new DHResolution("8M (3296*2472)", new Resolution(3296, 2472), new Resolution(3296, 2472));
        pResolutionTable[27] = new DHResolution("5M (2560*1920)", new Resolution(2560, 1920), new Resolution(2560, 1920));
        pResolutionTable[28] = new DHResolution("960H", new Resolution(960, 576), new Resolution(960, 480));
        pResolutionTable[29] = new DHResolution("960*720", new Resolution(960, 720), new Resolution(960, 720));
        pResolutionTable[30] = new DHResolution("NHD", new Resolution(640, 360), new Resolution(640, 360));
        pResolutionTable[31] = new DHResolution("QNHD", new Resolution(320, 180), new Resolution(320, 180));
        pResolutionTable[32] = new DHResolution("QQNHD", new Resolution(160, 90), new Resolution(160, 90));
    }

    /**
     * openRate 0 selects the PAL size and 1 the NTSC size. With any other value a matched name
     * leaves size at {0, 0}, and control falls through to the parse below.
     */
    public static int[] getResolutionSize(String resolution, int openRate) {
        int[] size = {0, 0};
        int i = 0;
        while (true) {
            if (i >= pResolutionTable.length) {
                break;
            } else if (resolution.equals(pResolutionTable[i].getName())) {
                if (openRate == 0) {
                    size[0] = pResolutionTable[i].getResolutionPAL().getWidth();
                    size[1] = pResolutionTable[i].getResolutionPAL().getHeight();
                } else if (openRate == 1) {
                    size[0] = pResolutionTable[i].getResolutionNTSC().getWidth();
                    size[1] = pResolutionTable[i].getResolutionNTSC().getHeight();
                }
                break;
            } else {
                i++;
            }
        }
        // Not a known name: parse "width*height"
        if (size[0] == 0 || size[1] == 0) {
            // "1920*1080" gives {1920, 1080}. Text without '*' throws
            // ArrayIndexOutOfBoundsException at the second element, and non-numeric parts throw
            // NumberFormatException.
            String[] WidOwHei = resolution.split("\\*");
            size[0] = Integer.valueOf(WidOwHei[0]).intValue();
            size[1] = Integer.valueOf(WidOwHei[1]).intValue();
        }
        return size;
    }

    /**
     * Returns the first index whose PAL or NTSC size matches, or -1 if none matches. For example,
     * 704x480 gives 0 through its NTSC size.
     */
    public static int indexOfSize(int w, int h) {
        int i;
        for (i = 0; i < pResolutionTable.length; i++) {
            if (pResolutionTable[i].getResolutionPAL().equals(w, h) || pResolutionTable[i].getResolutionNTSC().equals(w, h)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Known sizes return the stored name, which getResolutionSize finds again. Unmatched sizes
     * become "w*h", e.g. 1000x500 gives "1000*500", which getResolutionSize parses back to the
     * same numbers.
     */
    public static String getResolutionName(int w, int h) {
        if (indexOfSize(w, h) == -1 || indexOfSize(w, h) >= pResolutionTable.length) {
            return w + "*" + h;
        }
        return pResolutionTable[indexOfSize(w, h)].getName();
    }
}
