/*
 * Answers a station-directory request by gathering every station of each requested kind into one
 * flat list of StationInfoDTO. Each type code in the request is compared with seven DialogTypeEnum
 * values. A match loads all rows through that kind's service and copies id, name and code. It also
 * stamps the enum's type so callers can tell kinds apart. Output order follows the request order
 * and, within a kind, the order the service's list() returns.
 */
package com.valdanix.jiangshan.basicinfo.application.rpc;

import com.valdanix.jiangshan.basicinfo.api.dto.response.StationInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.DialogTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.rpc.StationFeignApi;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterConservationEnterpriseService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;
import com.valdanix.jiangshan.common.api.Result;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = {"站点rpc-内部"})
public class StationFeignApiImpl implements StationFeignApi {
    
    private static final Logger log = LoggerFactory.getLogger(StationFeignApiImpl.class);
    
    // One service per station kind; each is only read here, through list().
    @Resource
    private WaterSourceService waterSourceService;
    
    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;
    
    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;
    
    @Resource
    private WaterStationService waterStationService;
    
    @Resource
    private HydrantService hydrantService;
    
    @Resource
    private WaterConservationEnterpriseService waterConservationEnterpriseService;
    
    @Resource
    private WaterQualityStationService waterQualityStationService;
    
    
    @Override
    public Result<List<StationInfoDTO>> getStationByTypes(List<Integer> types) {
        // Shared accumulator that every branch appends to from inside the lambdas; it is never
        // reassigned, so the lambdas may capture it.
        List<StationInfoDTO> list = new ArrayList<>();
        // types and its elements must be non-null, since forEach and type.equals throw
        // NullPointerException otherwise; a code matching no branch adds nothing, and a repeated
        // code is processed again, so a request holding HYDRANT's type twice yields every hydrant
        // twice.
        types.forEach(type -> {
            // Integer.equals compares by value, unlike == on boxed Integers, which can fail for
            // codes outside the small-value cache.
            if (type.equals(DialogTypeEnum.WATER_SOURCE.getType())) {
                // list() loads the whole table with no filter, so the response grows with the
                // number of water sources.
                waterSourceService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    // The DTO's type is the matched enum's code, not a value read from the row.
                    dto.setType(DialogTypeEnum.WATER_SOURCE.getType());
                    list.add(dto);
                });
            }
            // Pump stations get the same copy of id, name and code, tagged with WATER_SUPPLY_PUMP.
            if (type.equals(DialogTypeEnum.WATER_SUPPLY_PUMP.getType())) {
                waterSupplyPumpStationService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    dto.setType(DialogTypeEnum.WATER_SUPPLY_PUMP.getType());
                    list.add(dto);
                });
            }
            // WATER_SUPPLY_FACTOR selects rows from waterSupplyFactoryService.
            if (type.equals(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType())) {
                waterSupplyFactoryService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    dto.setType(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType());
                    list.add(dto);
                });
            }
        
            // Village water stations follow the same mapping.
            if (type.equals(DialogTypeEnum.WATER_STATION.getType())) {
                waterStationService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    dto.setType(DialogTypeEnum.WATER_STATION.getType());
                    list.add(dto);
                });
            }
            // Hydrants are tagged with HYDRANT's type.
            if (type.equals(DialogTypeEnum.HYDRANT.getType())) {
                hydrantService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    dto.setType(DialogTypeEnum.HYDRANT.getType());
                    list.add(dto);
                });
            }
            // Water conservation enterprises are listed alongside the stations with their own type
            // code.
            if (type.equals(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType())) {
                waterConservationEnterpriseService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    dto.setType(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType());
                    list.add(dto);
                });
            }
        
            // Water-quality stations are checked last, but their entries still land at the
            // position of their code in types.
            if (type.equals(DialogTypeEnum.WATER_QUALITY.getType())) {
                waterQualityStationService.list().forEach(station -> {
                    StationInfoDTO dto = new StationInfoDTO();
                    dto.setId(station.getId());
                    dto.setName(station.getName());
                    dto.setCode(station.getCode());
                    dto.setType(DialogTypeEnum.WATER_QUALITY.getType());
                    list.add(dto);
                });
            }
        });
        
        // Always a success result; an empty or unmatched types list gives an empty list rather
        // than a failure.
        return Result.newSuccess(list);
    }
}
