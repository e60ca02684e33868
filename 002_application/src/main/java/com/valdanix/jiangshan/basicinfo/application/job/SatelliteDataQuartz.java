/*
 * Scrapes a satellite cloud-image page, stores each listed image in the file service and records
 * one row per image time. saveData drives the flow. getData renders the page in a headless browser
 * so its scripts can fill in the content. It then pairs each toolbar option's time text with the
 * image directory taken from the first viewer image. Each image is downloaded by getMultipartFile,
 * uploaded, and inserted as a SatelliteData row only when no row has that time yet.
 */
package com.valdanix.jiangshan.basicinfo.application.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.NicelyResynchronizingAjaxController;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dto.Result;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SatelliteData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SatelliteDataMapper;
import com.valdanix.jiangshan.common.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.entity.ContentType;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/*****
 * 爬取卫星云图的job
 */
@Component("satelliteDataQuartz")
public class SatelliteDataQuartz {

    private static final Logger log = LoggerFactory.getLogger(SatelliteDataQuartz.class);

    //卫星云图地址
    @Value("${satellite.satelliteUrl:http://sx.zj.weather.com.cn/satellite.html}")
    String satelliteUrl;

    //卫星图片地址前缀
    @Value("${satellite.htmlUrl:http://sx.zj.weather.com.cn}")
    String htmlUrl;

    @Resource
    private SatelliteDataMapper satelliteDataMapper;

    @Resource
    private IFileRecordFeignClient iFileRecordFeignClient;

    /**
     * Errors for one image are caught inside the loop, so the remaining images are still
     * processed.
     */
    public void saveData() {
        log.info("卫星云图拉取数据开始，时间: " + LocalDateTime.now());
        DateTimeFormatter formatter= DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        Map<String, String> radarData = getData(satelliteUrl);
        for (String key : radarData.keySet()) {
            String imageUrl = radarData.get(key);
            try {
                // Drops the first character of the generated name before it is used as the upload
                // file name.
                String fileName = FileUtils.generatorFileName("jpg").substring(1);
                MultipartFile multipartFile = getMultipartFile(imageUrl, fileName);
                // A null result or a null ret skips the database step for this image.
                Result<FileRecordDto> upload = iFileRecordFeignClient.upload(null,"/jiangshan", multipartFile, null);
                //保存到数据库
                if (upload != null && upload.getRet() != null){
                    FileRecordDto ret = upload.getRet();
                    // Keys come from getSelectImgSrcListFromHtml as "year-text:00". Only text
                    // shaped like "MM-dd HH:mm" matches this pattern; any other shape throws here,
                    // and that image is skipped by the catch.
                    LocalDateTime time = LocalDateTime.parse(key, formatter);
                    List<SatelliteData> satelliteDataList = satelliteDataMapper.selectList(new LambdaQueryWrapper<SatelliteData>().eq(SatelliteData::getTime, time));
                    // Deduplicates by time, so a rerun over the same page inserts no second row
                    // for a time already stored.
                    if (CollectionUtils.isEmpty(satelliteDataList)) {
                        SatelliteData satelliteData = new SatelliteData();
                        satelliteData.setPic(ret.getId());
                        satelliteData.setTime(time);
                        satelliteData.setOpTime(LocalDateTime.now());
                        satelliteDataMapper.insert(satelliteData);

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /***
     * 渲染页面并解析出 时间 -> 云图地址
     * @param url 页面地址
     * @return 时间与云图地址的映射
     */
    public Map<String, String> getData(String url) {
        Map<String, String> map = new HashMap<>();


        // Emulates a Chrome browser so the page's JavaScript runs and builds the viewer and
        // toolbar markup.
        WebClient webClient = new WebClient(BrowserVersion.CHROME);
        // Script errors and non-success status codes are tolerated, so a partly broken page still
        // yields whatever markup it rendered.
        webClient.getOptions().setThrowExceptionOnScriptError(false); // js运行错误时，是否抛出异常
        webClient.getOptions().setThrowExceptionOnFailingStatusCode(false);
        webClient.getOptions().setJavaScriptEnabled(true); // 是否启用JS
        webClient.getOptions().setActiveXNative(false);
        webClient.getOptions().setCssEnabled(false); //是否启用CSS
        webClient.waitForBackgroundJavaScript(10 * 60 * 1000);//等待js后台执行,超时时间

        // Makes AJAX calls started by the page run synchronously, so their results are in the DOM
        // once getPage returns.
        webClient.setAjaxController(new NicelyResynchronizingAjaxController());
        HtmlPage rootPage = null;
        String pageXml = null;
        try {
            rootPage = webClient.getPage(url);
            System.out.println("为了获取js执行的数据 线程开始沉睡等待");
            // Gives scripts still running after load one more second before the DOM is serialized.
            Thread.sleep(1000);
            System.out.println("线程结束沉睡");
            // asXml serializes the current DOM, including changes made by scripts, not the raw
            // response body.
            pageXml = rootPage.asXml();
            System.out.println("pageXml = " + pageXml);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the browser's windows and threads even when loading
            // fails.
            webClient.close();
        }

        // A failed load leaves pageXml null, and a page without viewer images leaves the map
        // empty.
        if (StringUtils.hasText(pageXml)) {
            List<String> srclists = getImgSrcListFromHtml(pageXml);
            if (!CollectionUtils.isEmpty(srclists)) {
                String firstSrc = srclists.get(0);
                // Keeps the directory part of the first image source up to and including the last
                // slash. For example, "/a/b/c.jpg" becomes "/a/b/", and option values are appended
                // to it.
                firstSrc = firstSrc.substring(0, firstSrc.lastIndexOf("/") + 1);
                map = getSelectImgSrcListFromHtml(pageXml,firstSrc);
            }
        }
        return map;

    }

    /***
     * 获得文件
     * @param path
     * @param fileName
     * @return
     */
    public MultipartFile getMultipartFile(String path, String fileName) {
        URL newUrl = null;
        HttpURLConnection hconnection = null;
        InputStream inputStream = null;
        MultipartFile multipartFile = null;
        try {
            // The path must be relative, such as a directory plus option value, because it is
            // appended directly to htmlUrl.
            newUrl = new URL(htmlUrl + path);
            hconnection = (HttpURLConnection) newUrl.openConnection();
            inputStream = hconnection.getInputStream();
            // Wraps the downloaded bytes as an in-memory multipart file under the form field
            // "multipartFile", typed as a generic octet stream.
            multipartFile = new MockMultipartFile("multipartFile", fileName, ContentType.APPLICATION_OCTET_STREAM.toString(), inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Null when the download failed.
        return multipartFile;
    }

    /**
     * 获取卫星图
     *
     * @param html
     * @return
     */
    public static List<String> getImgSrcListFromHtml(String html) {

        List<String> list = new ArrayList<>();
        Document document = Jsoup.parse(html);
        // Takes img elements under any element with id viewer that sits inside a div. Their order
        // follows the document order.
        Elements elements = document.select("div [id=viewer]").select("img");
        int len=elements.size();
        for (int i = 0; i < len; i++) {
            // Jsoup returns an empty string when an img has no src attribute.
            list.add(elements.get(i).attr("src"));
        }
        return list;
    }

    /***
     * 获得下拉框 时间值
     * @param html
     * @return
     */
    public static Map<String, String> getSelectImgSrcListFromHtml(String html, String url) {
        Map<String, String> map = new HashMap<>();

        // The options carry no year, so the current year is assumed for every entry.
        LocalDate localDate = LocalDate.now();

        Document document = Jsoup.parse(html);
        Elements elements = document.select("div [class=toolbar]").select("option");
        int len=elements.size();
        for (int i = 0; i < len; i++) {
            String text = elements.get(i).text();
            String value = elements.get(i).attr("value");
            // With year Y, text "MM-dd HH:mm" becomes "Y-MM-dd HH:mm:00", which matches the
            // pattern saveData parses.
            text= localDate.getYear()+"-"+text+":00";
            // Options with the same text overwrite each other, so only the last one's image is
            // kept.
            map.put(text,url+value);
        }
        return map;
    }

}
