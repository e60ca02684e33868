/*
 * Turns a lock-key expression into a concrete string. If getExpReg is non-null, the whole
 * expression is checked against it first. Parameter names are pulled out with getParamExtractReg
 * and each is looked up in params. Every getParamReg match is then replaced by %s and filled with
 * the looked-up values in order, so an exp of order-#{id} with id=5 gives order-5.
 */
package com.valdanix.jiangshan.common.lock.core;

import com.valdanix.jiangshan.common.lock.LockException;
import com.valdanix.jiangshan.common.util.ObjUtils;
import com.valdanix.jiangshan.common.util.StrUtils;

import java.util.List;
import java.util.Map;

public interface ExpParser {
    default String getExpReg() {
        return null;
    }
    String getParamReg();

    default String getParamExtractReg() {
        return getParamReg();
    }

    default String doParse(String exp, Map<String, Object> params) {
        if (getExpReg() != null && !exp.matches(getExpReg())) {
            throw new LockException("expression error");
        }
        List<String> pns = StrUtils.extract(exp, getParamExtractReg());
        Object[] args = new Object[pns.size()];
        for (int i = 0; i < pns.size(); ++i) {
            String pn = pns.get(i).trim();
            // A dotted name such as order.id that is missing from params is resolved by flattening
            // the object under order into order.<field> entries. Those entries are written back
            // into params, so the caller's map grows and later lookups of that prefix find the key
            // directly.
            if (pn.contains(".")) {
                if (!params.containsKey(pn)) {
                    String[] names = pn.split("\\.");
                    if (!params.containsKey(names[0])){
                        throw new LockException("Parameter " + pn + " does not exist");
                    }else {
                        Map<String, Object> om = ObjUtils.objToMap(params.get(names[0]));
                        om.forEach((k, v)-> params.put(names[0] + "." + k, v));
                        if (!params.containsKey(pn)) {
                            throw new LockException("Parameter " + pn + " does not exist");
                        }
                        args[i] = params.get(pn);
                    }
                }else {
                    args[i] = params.get(pn);
                }
            } else {
                if (!params.containsKey(pn)) {
                    throw new LockException("Parameter " + pn + " does not exist");
                }
                args[i] = params.get(pn);
            }
        }
        return String.format(exp.replaceAll(getParamReg(), "%s"), args).trim();
    }
}
