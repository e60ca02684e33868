/*
 * Declares seven Quartz jobs, each as a pair of beans: a JobDetailFactoryBean and a
 * CronTriggerFactoryBean that points at it. Every job detail runs the same MyDetailQuartzJobBean
 * class and is durable and recoverable. The job details differ only in their description and in
 * the targetObject and targetMethod strings in their job data. Each trigger receives its JobDetail
 * by parameter name, and every trigger uses the same misfire policy, so adding a job means copying
 * a pair and changing the names, strings and cron expression.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import java.util.HashMap;
import java.util.Map;

import org.quartz.JobDetail;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.CronTriggerFactoryBean;
import org.springframework.scheduling.quartz.JobDetailFactoryBean;

@Configuration
public class QuartzConfig {

    /**
     * Job detail for the daily historical water-supply total. Its bean name is the name the
     * trigger below asks for by parameter name.
     */
    @Bean
    public JobDetailFactoryBean WaterSupplyQuantityTotalJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        // requestsRecovery asks Quartz to run the job again if the scheduler went down while the
        // job was executing, so one firing can reach the target method twice.
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        // The description is stored with the JobDetail as text only and does not change when or
        // how the job runs.
        jobDetailFactoryBean.setDescription("历史供水总量统计");
        Map<String, String> jobDataAsMap = new HashMap<>();
        // The job data holds only String values. Nothing in this class checks targetObject or
        // targetMethod against anything; MyDetailQuartzJobBean receives them with the job.
        jobDataAsMap.put("targetObject", "WaterSupplyQuantityTotalQuartz");
        jobDataAsMap.put("targetMethod", "waterQuantityTotalTrigger");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每天零点五分执行历史供水总量统计（0 5 0 * * ?）
    @Bean
    public CronTriggerFactoryBean WaterSupplyQuantityTotalCronTrigger(JobDetail WaterSupplyQuantityTotalJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(WaterSupplyQuantityTotalJobDetail);
        // Quartz reads the fields as second, minute, hour, day of month, month and weekday, so
        // this fires once a day at 00:05:00.
        cronTriggerFactoryBean.setCronExpression("0 5 0 * * ?");
        // 2 is CronTrigger.MISFIRE_INSTRUCTION_DO_NOTHING. Firings missed while the scheduler was
        // down or short of threads are dropped, and the trigger waits for its next time; for
        // example, a missed 00:05 run resumes at 00:05 the next day.
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }

    //卫星云图数据抓取
    @Bean
    public JobDetailFactoryBean satelliteDataJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        jobDetailFactoryBean.setDescription("卫星云图数据定时拉取");
        Map<String, String> jobDataAsMap = new HashMap<>();
        // This targetObject starts in lower case, while the water-supply entry starts in upper
        // case. Each is passed on exactly as written.
        jobDataAsMap.put("targetObject", "satelliteDataQuartz");
        jobDataAsMap.put("targetMethod", "saveData");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每隔半小时执行（0 0/30 * * * ?）
    @Bean
    public CronTriggerFactoryBean satelliteDataCronTrigger(JobDetail satelliteDataJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(satelliteDataJobDetail);
        // Minutes 0/30 means minute 0 and every 30 minutes after it, so runs land at :00 and :30,
        // e.g. 09:00, 09:30 and 10:00.
        cronTriggerFactoryBean.setCronExpression("0 0/30 * * * ?");
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }

    //流量计数据抓取
    @Bean
    public JobDetailFactoryBean flowmeterAlarmJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        jobDetailFactoryBean.setDescription("流量计数据定时拉取");
        Map<String, String> jobDataAsMap = new HashMap<>();
        // Only these two entries and the description set this job detail apart from the
        // liquid-level one below.
        jobDataAsMap.put("targetObject", "flowmeterAlarmQuartz");
        jobDataAsMap.put("targetMethod", "getFlowmeterRecords");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每隔半小时执行（0 0/30 * * * ?）
    @Bean
    public CronTriggerFactoryBean flowmeterAlarmCronTrigger(JobDetail flowmeterAlarmJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(flowmeterAlarmJobDetail);
        // This is the same expression as the satellite trigger, so both jobs fire at the same
        // instants.
        cronTriggerFactoryBean.setCronExpression("0 0/30 * * * ?");
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }

    //液位计数据抓取
    @Bean
    public JobDetailFactoryBean liquidAlarmJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        jobDetailFactoryBean.setDescription("液位计数据定时拉取");
        Map<String, String> jobDataAsMap = new HashMap<>();
        jobDataAsMap.put("targetObject", "liquidAlarmQuartz");
        jobDataAsMap.put("targetMethod", "getLiquidRecords");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每隔半小时执行（0 0/30 * * * ?）
    @Bean
    public CronTriggerFactoryBean liquidAlarmCronTrigger(JobDetail liquidAlarmJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(liquidAlarmJobDetail);
        // This job also fires at :00 and :30, alongside the satellite and flowmeter jobs.
        cronTriggerFactoryBean.setCronExpression("0 0/30 * * * ?");
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }

    //预警报表数据抓取
    @Bean
    public JobDetailFactoryBean alarmReportJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        jobDetailFactoryBean.setDescription("预警报表定时统计");
        Map<String, String> jobDataAsMap = new HashMap<>();
        jobDataAsMap.put("targetObject", "alarmReportQuartz");
        jobDataAsMap.put("targetMethod", "getAlarmRecords");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每隔一小时执行（0 0 0/1 * * ?）
    @Bean
    public CronTriggerFactoryBean alarmReportCronTrigger(JobDetail alarmReportJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(alarmReportJobDetail);
        // Hour 0/1 with second and minute 0 fires at the top of every hour, e.g. 13:00 and 14:00.
        // Those runs coincide with the :00 runs of the half-hour jobs.
        cronTriggerFactoryBean.setCronExpression("0 0 0/1 * * ?");
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }

    //预警消息数据抓取
    @Bean
    public JobDetailFactoryBean alarmMessageJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        jobDetailFactoryBean.setDescription("预警消息定时统计");
        Map<String, String> jobDataAsMap = new HashMap<>();
        jobDataAsMap.put("targetObject", "alarmMessageQuartz");
        jobDataAsMap.put("targetMethod", "produceAlarmMessage");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每隔半小时执行（0 0/30 * * * ?）
    @Bean
    public CronTriggerFactoryBean alarmMessageCronTrigger(JobDetail alarmMessageJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(alarmMessageJobDetail);
        // This is a fourth job on the :00/:30 schedule, running alongside the other three.
        cronTriggerFactoryBean.setCronExpression("0 0/30 * * * ?");
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }

    /**
     * Job detail for the rainfall statistics job that the 10-minute trigger below runs.
     */
    @Bean
    public JobDetailFactoryBean rainfallMonthJobDetail() {
        JobDetailFactoryBean jobDetailFactoryBean = new JobDetailFactoryBean();
        // 任务是否持久保存
        jobDetailFactoryBean.setDurability(true);
        jobDetailFactoryBean.setRequestsRecovery(true);
        // 使用的jobBean
        jobDetailFactoryBean.setJobClass(MyDetailQuartzJobBean.class);
        jobDetailFactoryBean.setDescription("雨量定时统计");
        Map<String, String> jobDataAsMap = new HashMap<>();
        jobDataAsMap.put("targetObject", "rainfallMonthQuartz");
        jobDataAsMap.put("targetMethod", "getAutoStationData");
        jobDetailFactoryBean.setJobDataAsMap(jobDataAsMap);
        return jobDetailFactoryBean;
    }

    // 配置定时表达式，每隔10分钟执行（0 0/10 * * * ?）
    @Bean
    public CronTriggerFactoryBean rainfallMonthCronTrigger(JobDetail rainfallMonthJobDetail) {
        CronTriggerFactoryBean cronTriggerFactoryBean = new CronTriggerFactoryBean();
        cronTriggerFactoryBean.setJobDetail(rainfallMonthJobDetail);
        // Minutes 0/10 fire six times an hour, at :00, :10, :20, :30, :40 and :50. The :00 and :30
        // runs coincide with the half-hour jobs.
        cronTriggerFactoryBean.setCronExpression("0 0/10 * * * ?");
        cronTriggerFactoryBean.setMisfireInstruction(2);
        return cronTriggerFactoryBean;
    }
}
