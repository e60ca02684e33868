package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * @Description: 水质指标
 */
public enum WaterQualityEnum {

    PERMANGANATE("≤", 1, 2, 4, 6, 10, 15),
    AMMONIA_NITROGEN("≤", 2, 0.15, 0.5, 1, 1.5, 2),
    PHOSPHORUS("≤", 3, 0.02, 0.1, 0.2, 0.3, 0.4),
    ;

    private final String symbol;
    private final int type;
    private final double oneType;
    private final double twoType;
    private final double threeType;
    private final double fourType;
    private final double fiveType;

    WaterQualityEnum(String symbol, int type, double oneType, double twoType, double threeType, double fourType, double fiveType) {
        this.symbol = symbol;
        this.type = type;
        this.oneType = oneType;
        this.twoType = twoType;
        this.threeType = threeType;
        this.fourType = fourType;
        this.fiveType = fiveType;
    }

    //高锰酸盐风证指标
    public static String getPermanganateLevel(String data) {
        return getLevel(data, 1);
    }

    //氨氮风证指标
    public static String getAmmoniaNitrogenLevel(String data) {
        return getLevel(data, 2);
    }

    //总磷风证指标
    public static String getPhosphorusLevel(String data) {
        return getLevel(data, 3);
    }

    /**
     * Text that fails to parse as a number is not graded: text containing "<" counts as class I,
     * and any other text comes back unchanged. A number is graded against the constant with this
     * type and the "≤" symbol. For example, ammonia 0.8 exceeds 0.15 and 0.5 but not 1, giving
     * "III类", while phosphorus 0.5 exceeds 0.4 and gives "劣V".
     */
    private static String getLevel(String data, Integer type) {
        double d;
        try {
            d = Double.parseDouble(data);
        } catch (Exception e) {
            if (data.contains("<")) {
                return "I类";
            }
            return data;
        }
        for (WaterQualityEnum waterQualityEnum : WaterQualityEnum.values()) {
            if (type.equals(waterQualityEnum.getType()) && "≤".equals(waterQualityEnum.getSymbol())) {
                if (d <= waterQualityEnum.getOneType()) {
                    return "I类";
                }
                if (d <= waterQualityEnum.getTwoType()) {
                    return "II类";
                }
                if (d <= waterQualityEnum.getThreeType()) {
                    return "III类";
                }
                if (d <= waterQualityEnum.getFourType()) {
                    return "IV类";
                }
                if (d <= waterQualityEnum.getFiveType()) {
                    return "V类";
                }
                return "劣V";
            }
        }
        return null;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getType() {
        return type;
    }

    public double getOneType() {
        return oneType;
    }

    public double getTwoType() {
        return twoType;
    }

    public double getThreeType() {
        return threeType;
    }

    public double getFourType() {
        return fourType;
    }

    public double getFiveType() {
        return fiveType;
    }

}
