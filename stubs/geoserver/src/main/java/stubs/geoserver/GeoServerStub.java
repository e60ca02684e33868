/*
 * Stand-in for GeoServer's WFS, which basicinfo's TownshipHelper asks which township holds a station's
 * coordinates (GetFeature with CQL_FILTER=CONTAINS(the_geom,SRID=4326;POINT(lon lat)), outputFormat=json).
 * Each layer is a GeoJSON file layers/<typeName>.geojson on the class path; the answer is a GeoJSON
 * FeatureCollection of the features whose polygon holds the point (ray casting), as GeoServer gives it.
 * Only that much of WFS is served: other requests and filters get an OWS exception report.
 */
package stubs.geoserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class GeoServerStub {

    /** CONTAINS(attr, [SRID=n;]POINT(x y)) */
    private static final Pattern CONTAINS_POINT = Pattern.compile(
            "^\\s*CONTAINS\\s*\\(\\s*(\\w+)\\s*,\\s*(?:SRID\\s*=\\s*(\\d+)\\s*;\\s*)?POINT\\s*\\(\\s*([-+]?[0-9.]+(?:[eE][-+]?\\d+)?)\\s+([-+]?[0-9.]+(?:[eE][-+]?\\d+)?)\\s*\\)\\s*\\)\\s*$",
            Pattern.CASE_INSENSITIVE);

    private final ObjectMapper objectMapper = new ObjectMapper();

    public static void main(String[] args) {
        SpringApplication.run(GeoServerStub.class, args);
    }

    /**
     * WFS key-value requests; GeoServer takes them by GET and by POST with the query in the URL, keys in any case.
     */
    @RequestMapping(value = "/geoserver/wfs", method = {RequestMethod.GET, RequestMethod.POST})
    public ResponseEntity<String> wfs(@RequestParam Map<String, String> query) throws IOException {
        Map<String, String> kvp = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        kvp.putAll(query);

        if (!"WFS".equalsIgnoreCase(kvp.getOrDefault("service", "WFS"))) {
            return exception("InvalidParameterValue", "service", "Only WFS is served here");
        }
        if (!"GetFeature".equalsIgnoreCase(kvp.get("request"))) {
            return exception("OperationNotSupported", "request", "Only GetFeature is served here");
        }
        String typeName = kvp.containsKey("typeNames") ? kvp.get("typeNames") : kvp.get("typeName");
        if (typeName == null || typeName.isBlank()) {
            return exception("MissingParameterValue", "typeNames", "typeNames is missing");
        }
        String outputFormat = kvp.getOrDefault("outputFormat", "");
        if (!outputFormat.toLowerCase(Locale.ROOT).contains("json")) {
            return exception("InvalidParameterValue", "outputFormat", "Only outputFormat=json is served here");
        }
        // 工作区前缀 ws:layer 只取图层名
        String layer = typeName.substring(typeName.indexOf(':') + 1).trim();
        JsonNode collection = readLayer(layer);
        if (collection == null) {
            return exception("InvalidParameterValue", "typeName", "Feature type " + typeName + " unknown");
        }

        double[] point = null;
        String cql = kvp.get("CQL_FILTER");
        if (cql != null && !cql.isBlank()) {
            // The attribute named in the filter is ignored and each feature's own geometry is
            // tested, whereas GeoServer evaluates the named attribute.
            Matcher m = CONTAINS_POINT.matcher(cql);
            if (!m.matches()) {
                return exception("InvalidParameterValue", "CQL_FILTER",
                        "Only CONTAINS(geometry, POINT(x y)) is served here: " + cql);
            }
            if (m.group(2) != null && !"4326".equals(m.group(2))) {
                return exception("InvalidParameterValue", "CQL_FILTER", "Only SRID=4326 is served here");
            }
            point = new double[]{Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4))};
        }
        int count = Integer.MAX_VALUE;
        // startIndex, sortBy, propertyName and srsName are ignored, so paging past the first count
        // features is not possible here, unlike GeoServer.
        String max = kvp.containsKey("count") ? kvp.get("count") : kvp.get("maxFeatures");
        if (max != null && !max.isBlank()) {
            count = Integer.parseInt(max.trim());
        }

        ArrayNode features = objectMapper.createArrayNode();
        int matched = 0;
        for (JsonNode feature : collection.path("features")) {
            if (point == null || contains(feature.path("geometry"), point[0], point[1])) {
                matched++;
                if (features.size() < count) {
                    ObjectNode f = feature.deepCopy();
                    f.put("geometry_name", "the_geom");
                    features.add(f);
                }
            }
        }

        ObjectNode answer = objectMapper.createObjectNode();
        answer.put("type", "FeatureCollection");
        answer.set("features", features);
        answer.put("totalFeatures", matched);
        answer.put("numberMatched", matched);
        answer.put("numberReturned", features.size());
        answer.put("timeStamp", Instant.now().toString());
        ObjectNode crs = answer.putObject("crs");
        crs.put("type", "name");
        crs.putObject("properties").put("name", "urn:ogc:def:crs:EPSG::4326");
        return ResponseEntity.ok().contentType(MediaType.APPLICATION_JSON).body(objectMapper.writeValueAsString(answer));
    }

    private JsonNode readLayer(String layer) throws IOException {
        if (!layer.matches("[\\w-]+")) {
            return null;
        }
        ClassPathResource resource = new ClassPathResource("layers/" + layer + ".geojson");
        if (!resource.exists()) {
            return null;
        }
        try (InputStream in = resource.getInputStream()) {
            return objectMapper.readTree(in);
        }
    }

    /** Polygon / MultiPolygon: the point lies inside an outer ring and outside that polygon's holes. */
    private static boolean contains(JsonNode geometry, double x, double y) {
        String type = geometry.path("type").asText();
        if ("Polygon".equals(type)) {
            return polygonContains(geometry.path("coordinates"), x, y);
        }
        if ("MultiPolygon".equals(type)) {
            for (JsonNode polygon : geometry.path("coordinates")) {
                if (polygonContains(polygon, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean polygonContains(JsonNode rings, double x, double y) {
        if (rings.size() == 0 || !ringContains(rings.get(0), x, y)) {
            return false;
        }
        for (int i = 1; i < rings.size(); i++) {
            if (ringContains(rings.get(i), x, y)) {
                return false;
            }
        }
        return true;
    }

    /** Ray casting: count the ring's edges crossed by a ray from the point towards +x. */
    private static boolean ringContains(JsonNode ring, double x, double y) {
        boolean inside = false;
        int n = ring.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = ring.get(i).get(0).asDouble(), yi = ring.get(i).get(1).asDouble();
            double xj = ring.get(j).get(0).asDouble(), yj = ring.get(j).get(1).asDouble();
            // A point lying exactly on an edge may count as inside or outside here, while
            // GeoServer's CONTAINS is false for points on a polygon's boundary.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** GeoServer answers a bad request with an OWS exception report (XML), not JSON. */
    private static ResponseEntity<String> exception(String code, String locator, String text) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ows:ExceptionReport xmlns:ows=\"http://www.opengis.net/ows/1.1\" version=\"2.0.0\">\n"
                + "  <ows:Exception exceptionCode=\"" + code + "\" locator=\"" + locator + "\">\n"
                + "    <ows:ExceptionText>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</ows:ExceptionText>\n"
                + "  </ows:Exception>\n"
                + "</ows:ExceptionReport>\n";
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).contentType(MediaType.APPLICATION_XML).body(xml);
    }
}
