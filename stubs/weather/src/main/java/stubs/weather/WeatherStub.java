/*
 * Stand-in for the weather site (sx.zj.weather.com.cn) whose satellite page SatelliteDataQuartz reads.
 * GET /satellite.html answers a page of the shape the job parses: a div#viewer holding the current
 * cloud image (<img src="/product/satellite/<name>.jpg">) and a div.toolbar whose <select> offers one
 * <option value="<name>.jpg">MM-dd HH:mm</option> per image time. GET /product/satellite/<name>.jpg
 * answers that image: small real JPEG files drawn once at start, one per time. The times are fixed at
 * start (weather.frames of them, weather.step-minutes apart, the newest at the last whole step before
 * start, all in the current year), so reading the page again gives the same options.
 */
package stubs.weather;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class WeatherStub {

    private static final String IMAGE_PATH = "/product/satellite/";
    private static final DateTimeFormatter OPTION_TEXT = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    private static final DateTimeFormatter FILE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    /** image name -> option text, newest first */
    private final Map<String, String> options = new LinkedHashMap<>();
    /** image name -> JPEG bytes */
    private final Map<String, byte[]> images = new LinkedHashMap<>();

    public WeatherStub(@Value("${weather.frames:6}") int frames,
                       @Value("${weather.step-minutes:30}") int stepMinutes) throws IOException {
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        LocalDateTime newest = start.minusMinutes(start.getMinute() % stepMinutes);
        for (int i = 0; i < frames; i++) {
            LocalDateTime time = newest.minusMinutes((long) i * stepMinutes);
            if (time.getYear() != start.getYear()) {
                // the page shows month-day only; the job takes the current year
                break;
            }
            String name = "FY4A_" + time.format(FILE_TIME) + ".jpg";
            options.put(name, time.format(OPTION_TEXT));
            images.put(name, drawImage(i));
        }
    }

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        SpringApplication.run(WeatherStub.class, args);
    }

    @GetMapping(value = "/satellite.html", produces = "text/html;charset=UTF-8")
    public String page() {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>卫星云图</title></head>\n<body>\n")
                .append("<div class=\"satellite\">\n")
                .append("  <div id=\"viewer\">");
        if (!options.isEmpty()) {
            html.append("<img src=\"").append(IMAGE_PATH).append(options.keySet().iterator().next())
                    .append("\" alt=\"卫星云图\"/>");
        }
        html.append("</div>\n")
                .append("  <div class=\"toolbar\">\n")
                .append("    <select id=\"times\" onchange=\"document.querySelector('#viewer img').src='")
                .append(IMAGE_PATH).append("' + this.value\">\n");
        options.forEach((name, text) -> html.append("      <option value=\"").append(name).append("\">")
                .append(text).append("</option>\n"));
        html.append("    </select>\n  </div>\n</div>\n</body>\n</html>\n");
        return html.toString();
    }

    @GetMapping(IMAGE_PATH + "{name:.+}")
    public ResponseEntity<byte[]> image(@PathVariable("name") String name) {
        byte[] bytes = images.get(name);
        return bytes == null ? ResponseEntity.notFound().build()
                : ResponseEntity.ok().contentType(MediaType.IMAGE_JPEG).body(bytes);
    }

    /** a small picture of "clouds" over a dark background, different for each frame */
    private static byte[] drawImage(int seed) throws IOException {
        BufferedImage image = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(10, 30, 70));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        Random random = new Random(seed);
        for (int i = 0; i < 12; i++) {
            int grey = 180 + random.nextInt(76);
            g.setColor(new Color(grey, grey, grey));
            g.fillOval(random.nextInt(96) - 10, random.nextInt(72) - 10, 10 + random.nextInt(30), 8 + random.nextInt(20));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
