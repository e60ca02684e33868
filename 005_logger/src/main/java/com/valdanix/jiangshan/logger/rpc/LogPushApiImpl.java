/*
 * Internal HTTP endpoints that record operation logs in two ways: saveLog writes the log straight
 * to the database, while push wraps it in a MessageDataDTO and sends it on the logOutput stream
 * channel. Both find the caller by reading the Redis value stored under ACCESS_TOKEN_INFO plus the
 * request token. StaffHelper decodes that value, and the staff id and user name are then copied
 * onto the log. Exceptions in either path are logged and swallowed, so callers always get a
 * success Result.
 */
package com.valdanix.jiangshan.logger.rpc;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.dto.MessageDataDTO;
import com.valdanix.jiangshan.logger.api.dto.request.OperateLogRequestDTO;
import com.valdanix.jiangshan.logger.api.enums.MessageTypeEnum;
import com.valdanix.jiangshan.logger.api.message.LogOutputHandler;
import com.valdanix.jiangshan.logger.api.rpc.LogPushFeignClient;
import com.valdanix.jiangshan.logger.dao.entity.OperateLog;
import com.valdanix.jiangshan.logger.dao.mapper.OperateLogMapper;
import com.valdanix.jiangshan.logger.helper.StaffHelper;

import io.swagger.annotations.Api;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags="日志事件-内部接口")
@RestController
@RequestMapping("feign/logPush")
@EnableBinding(LogOutputHandler.class)
public class LogPushApiImpl implements LogPushFeignClient {
    private static final Logger log = LoggerFactory.getLogger(LogPushApiImpl.class);

    @Resource
    private OperateLogMapper operateLogMapper;

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * The qualifier picks the channel bean named logOutput among the channels bound through
     * LogOutputHandler.
     */
    @Qualifier("logOutput")
    @Resource
    private MessageChannel messageChannel;

    @PostMapping("/saveLog")
    @Override
    public Result<OperateLogRequestDTO> saveLog(@RequestBody OperateLogRequestDTO operateLogRequestDTO) {
        // The entity is created even for a null body, but it is filled and saved only when a body
        // is present.
        OperateLog operateLog = new OperateLog();
        if (operateLogRequestDTO != null){
            BeanUtils.copyProperties(operateLogRequestDTO,operateLog);
            try {
                // If the token has no cached staff entry, the value is null and the log is not
                // saved. The response still returns the request, without an id.
                Object o = redisTemplate.opsForValue().get(AuthenticationConstants.ACCESS_TOKEN_INFO + operateLogRequestDTO.getToken());
                StaffInfoDTO staff = StaffHelper.getStaff(o);
                if (staff != null ){
                    operateLog.setStaffId(staff.getId());
                    operateLog.setAccount(staff.getUserName());
                    operateLogMapper.insert(operateLog);
                    // The id that the insert sets on the entity is copied back to the DTO, so the
                    // caller learns the new row's id.
                    operateLogRequestDTO.setId(operateLog.getId());
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
            }
        }
        return Result.newSuccess(operateLogRequestDTO);
    }

    @PostMapping("push")
    @Override
    public Result<MessageDataDTO> push(@RequestBody OperateLogRequestDTO request) {
        // This stays null unless the message gets built, so a null body, an empty token, or a
        // failure before building gives null response data.
        MessageDataDTO messageDataDTO = null;
        // Without a token there is nothing to look up, so the request is dropped and nothing is
        // sent.
        if (request != null && StringUtils.isNotEmpty(request.getToken())) {
            try {
                Object o = redisTemplate.opsForValue().get(AuthenticationConstants.ACCESS_TOKEN_INFO + request.getToken());
                StaffInfoDTO staff = StaffHelper.getStaff(o);
                // An unknown token does not stop the send here, unlike in saveLog. The message
                // then carries whatever staffId and account the request already had.
                if (staff != null ){
                    request.setStaffId(staff.getId());
                    request.setAccount(staff.getUserName());
                }
                // The message holds the LOGGER code, the current time in epoch milliseconds, the
                // LOGGER type, and the updated request serialized as a JSON string.
                messageDataDTO = new MessageDataDTO(MessageTypeEnum.LOGGER.getCode(),System.currentTimeMillis(),
                        MessageTypeEnum.LOGGER.getType(),JSONObject.toJSONString(request));
                // If send throws, the exception is logged and the built message is still returned.
                messageChannel.send(MessageBuilder.withPayload(messageDataDTO).build());
            } catch(Exception e){
                log.error(e.getMessage(), e);
            }
        }
        return Result.newSuccess(messageDataDTO);
    }
}
