// Stand-in for the app's backend (App.getHOST(), https://www.service-host.example/apis): its ID-card
// recognition. Runs Debian's tesseract (tesseract-ocr, tesseract-ocr-chi-sim) on the uploaded picture
// and takes from its text the 18-character number and the name (side A), or the issuing office and
// the validity period (side B).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IdCardOcr {

    private static final Pattern NUMBER = Pattern.compile("[1-9]\\d{16}[\\dX]");
    private static final Pattern CJK = Pattern.compile("[\\u4e00-\\u9fa5·]+");
    private static final Pattern PERIOD = Pattern.compile("(\\d{4}\\.\\d{2}\\.\\d{2})-(\\d{4}\\.\\d{2}\\.\\d{2}|长期)");

    private IdCardOcr() {
    }

    /** OCRDetailBean's keys: name and number for side "A", authority and timelimit for "B". */
    static Map<String, String> read(File picture, String side) {
        String text = tesseract(picture);
        System.out.println("[OCR] side " + side + " of " + picture.getName() + ":\n" + text.trim());
        Map<String, String> ocr = new LinkedHashMap<>();
        if ("A".equals(side)) {
            ocr.put("name", after(text, "姓名").split("性别|民族|出生")[0]);
            String flat = text.replaceAll("\\s", "").toUpperCase().replace('×', 'X');
            Matcher m = NUMBER.matcher(flat);
            ocr.put("number", m.find() ? m.group() : "");
        } else {
            ocr.put("authority", after(text, "签发机关"));
            String flat = text.replaceAll("\\s", "").replaceAll("[—–一~～至_]+", "-").replace('。', '.')
                    .replace('，', '.').replace(',', '.');
            Matcher m = PERIOD.matcher(flat);
            ocr.put("timelimit", m.find() ? m.group(1) + "-" + m.group(2) : "");
        }
        return ocr;
    }

    /** The Chinese words after a label, on its line or else on the next line. */
    private static String after(String text, String label) {
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].replaceAll("\\s", "");
            int at = line.indexOf(label);
            if (at < 0) {
                continue;
            }
            Matcher m = CJK.matcher(line.substring(at + label.length()));
            if (m.find()) {
                return m.group();
            }
            for (int j = i + 1; j < lines.length; j++) {
                m = CJK.matcher(lines[j].replaceAll("\\s", ""));
                if (m.find()) {
                    return m.group();
                }
            }
        }
        return "";
    }

    private static String tesseract(File picture) {
        try {
            Process p = new ProcessBuilder("tesseract", picture.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")))
                    .start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroy();
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.out.println("[OCR] tesseract failed: " + e);
            return "";
        }
    }
}
