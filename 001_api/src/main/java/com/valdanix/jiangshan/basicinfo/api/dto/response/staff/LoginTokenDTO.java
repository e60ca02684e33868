/*
 * Returns the issued token together with the client scope, web or app; Lombok adds an empty
 * constructor and an all-fields constructor taking token, then scope.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("登录令牌")
public class LoginTokenDTO implements Serializable {

    @ApiModelProperty("令牌，之后的请求放在 token 请求头中")
    private String token;

    @ApiModelProperty("登录端 web/app")
    private String scope;
}
