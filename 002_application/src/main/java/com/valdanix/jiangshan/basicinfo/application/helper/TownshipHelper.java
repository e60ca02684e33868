/*
 * Finds the names of map features whose geometry contains a given point by querying a configured
 * geo server. Configuration supplies the base URL and the service, version and request values;
 * each call builds a query with a CQL CONTAINS filter, posts it, checks that the reply looks like
 * JSON, and collects each feature's NAME property.
 */
package com.valdanix.jiangshan.basicinfo.application.helper;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TownshipHelper {

    @Value("${geoServer.url}")
    private String url;

    @Value("${geoServer.service}")
    private String service;

    @Value("${geoServer.version}")
    private String version;

    @Value("${geoServer.request}")
    private String request;


    @Valid
    public List<String> TownshipHelper(@NotNull String typeNames, @NotNull String longitude, @NotNull String latitude, @NotNull Map<String, String> params) {
        String body = "";
        // Kept in a one-element array so the lambda below can extend it, since a lambda cannot
        // reassign a local variable.
        String[] reqUrl = {url};
        List<String> townList = new ArrayList<>();

        // Longitude comes first, separated from latitude by an encoded space: longitude 118.6 and
        // latitude 28.7 give POINT(118.6%2028.7).
        reqUrl[0] = reqUrl[0] + "?service=" + service + "&version=" + version + "&request=" + request + "&typeNames=" + typeNames + "&CQL_FILTER=CONTAINS(the_geom,SRID=4326;POINT(" + longitude + "%20" + latitude + "))&outputFormat=json";

        // Extra params go after the fixed query in the map's iteration order; a null map adds
        // nothing.
        if (params != null) {
            params.forEach((k, v) -> {
                reqUrl[0] = reqUrl[0] + "&" + k + "=" + v;
            });
        }

        body = HttpRequest.post(reqUrl[0]).execute().body();

        // A null or blank reply skips parsing and returns an empty list.
        if (StrUtil.isNotBlank(body)) {
            boolean flag = false;
            body = body.trim();
            if (body.startsWith("{") && body.endsWith("}")) {
                flag = true;
            } else if (body.startsWith("[") && body.endsWith("]")) {
                flag = true;
            }

            if (!flag) {
                throw new UnifiedException(UnifiedExceptionEnum.GET_FAILED);
            }

            if (flag) {
                com.alibaba.fastjson.JSONObject array = (com.alibaba.fastjson.JSONObject) JSONArray.parse(body);
                if (array != null && array.get("features") != null) {

                    JSONArray features = (JSONArray) array.get("features");
                    if (features.size() > 0) {
                        features.forEach(f -> {
                            // A feature without NAME adds an empty string, so the list keeps one
                            // entry per feature.
                            String townshipName = ((com.alibaba.fastjson.JSONObject) ((com.alibaba.fastjson.JSONObject) f).get("properties")).get("NAME") != null ? ((com.alibaba.fastjson.JSONObject) ((com.alibaba.fastjson.JSONObject) f).get("properties")).get("NAME").toString() : "";
                            townList.add(townshipName);
                        });
                    }
                }
            }
        }
        return townList;
    }


}
