/*
 * Holds one vehicle record together with a nested snapshot of its terminal readings, with most
 * values kept as the strings they arrive in. Plain getters hand back the raw fields, while a few
 * accessors convert values for display or arithmetic. The distance becomes a metre or kilometre
 * label, and the nested charge, coordinate and odometer strings are parsed to doubles that fall
 * back to 0 on bad or missing input. CarDetailBean extends this class with extra detail fields.
 */
package operation.wxzd.com.operation.model;

import java.io.Serializable;

public class CarBean implements Serializable {

    private String corpNo;
    private String autoId;
    private String autoNo;
    private String licenseNo;
    private String autoUseName;
    private String autoStatusName;
    private String autoRentalStatusName;
    private String id;
    /**
     * Nested terminal snapshot; it is null until set, so a caller of getTmnlRealEntity has to
     * check it before reading any reading.
     */
    private TmnlRealEntityBean tmnlRealEntity;
    /**
     * Raw distance, treated by getConvertDistance as metres; the default of 0 formats as 0m.
     */
    private double distance;

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getAutoNo() {
        return autoNo;
    }

    public void setAutoNo(String autoNo) {
        this.autoNo = autoNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getAutoUseName() {
        return autoUseName;
    }

    public void setAutoUseName(String autoUseName) {
        this.autoUseName = autoUseName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getConvertDistance() {
        // Values up to and including 1000 stay in metres, and larger ones are divided by 1000 and
        // shown in kilometres; for example 850 gives 850m, exactly 1000 gives 1000m, and 2345
        // becomes 2.345 and prints as 2km.
        double tmpDistance = distance;
        String unit = "m";
        if (distance > 1000) {
            tmpDistance = distance / 1000;
            unit = "km";
        }
        // The %.0f pattern drops the fraction by rounding, so 1500 yields 1.5 and prints as 2km.
        return String.format("%.0f", tmpDistance) + unit;
    }

    public String getAutoStatusName() {
        return autoStatusName;
    }

    public void setAutoStatusName(String autoStatusName) {
        this.autoStatusName = autoStatusName;
    }

    public String getAutoRentalStatusName() {
        return autoRentalStatusName;
    }

    public void setAutoRentalStatusName(String autoRentalStatusName) {
        this.autoRentalStatusName = autoRentalStatusName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TmnlRealEntityBean getTmnlRealEntity() {
        return tmnlRealEntity;
    }

    public void setTmnlRealEntity(TmnlRealEntityBean tmnlRealEntity) {
        this.tmnlRealEntity = tmnlRealEntity;
    }

    /**
     * Terminal readings stored as strings; the numeric getters parse on each call instead of
     * caching, so a setter call shows up on the next read.
     */
    public static class TmnlRealEntityBean {

        private String autoId;
        private String tmnlVoltage;
        private String tmnlSpeed;
        private String tmnlBeforeStatusName;
        private String tmnlOdometer;
        private String isOnlineName;
        private String batteryStatusName;
        private String tmnlStatusName;
        private String tmnlSoc;
        private String tmnlLat;
        private String tmnlLon;
        private String smallBatteryVoltage;
        private String tmnlElecCurrent;
        private String tmnlBatVoltage;
        private String tmnlBatteryDuration;

        /**
         * Parses the stored charge string. A null value throws NullPointerException and text such
         * as abc throws NumberFormatException; both are caught, printed as a stack trace and
         * turned into 0, so a returned 0 may be a real zero or an unparseable value.
         */
        public double getTmnlSoc() {
            double soc = 0;
            try {
                soc = Double.parseDouble(tmnlSoc);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return soc;
        }

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public void setTmnlSoc(String tmnlSoc) {
            this.tmnlSoc = tmnlSoc;
        }

        public String getTmnlStatusName() {
            return tmnlStatusName;
        }

        public void setTmnlStatusName(String tmnlStatusName) {
            this.tmnlStatusName = tmnlStatusName;
        }

        public String getSmallBatteryVoltage() {
            return smallBatteryVoltage;
        }

        /**
         * Prefixes the raw small-battery voltage with a fixed label; a null voltage is appended as
         * the text null.
         */
        public String getSmallVoltageString() {
            return "小电瓶:" + smallBatteryVoltage;
        }


        public void setSmallBatteryVoltage(String smallBatteryVoltage) {
            this.smallBatteryVoltage = smallBatteryVoltage;
        }

        /**
         * Same parse-or-zero rule as getTmnlSoc, so a missing longitude yields 0 rather than an
         * exception.
         */
        public double getTmnlLon() {
            double lon = 0;
            try {
                lon = Double.parseDouble(tmnlLon);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return lon;
        }

        public void setTmnlLon(String tmnlLon) {
            this.tmnlLon = tmnlLon;
        }

        public String getIsOnlineName() {
            return isOnlineName;
        }

        public void setIsOnlineName(String isOnlineName) {
            this.isOnlineName = isOnlineName;
        }

        /**
         * Returns 0 on a null or malformed latitude, so together with the longitude getter a
         * missing position comes back as the point 0,0.
         */
        public double getTmnlLat() {
            double lat = 0;
            try {
                lat = Double.parseDouble(tmnlLat);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return lat;
        }

        public void setTmnlLat(String tmnlLat) {
            this.tmnlLat = tmnlLat;
        }

        public String getBatteryStatusName() {
            return batteryStatusName;
        }

        public void setBatteryStatusName(String batteryStatusName) {
            this.batteryStatusName = batteryStatusName;
        }

        public String getTmnlSpeed() {
            return tmnlSpeed;
        }

        public void setTmnlSpeed(String tmnlSpeed) {
            this.tmnlSpeed = tmnlSpeed;
        }

        public String getTmnlVoltage() {
            return tmnlVoltage;
        }

        public void setTmnlVoltage(String tmnlVoltage) {
            this.tmnlVoltage = tmnlVoltage;
        }

        public String getTmnlBeforeStatusName() {
            return tmnlBeforeStatusName;
        }

        public void setTmnlBeforeStatusName(String tmnlBeforeStatusName) {
            this.tmnlBeforeStatusName = tmnlBeforeStatusName;
        }

        /**
         * Parses the odometer string as a double, so a decimal reading such as 1234.5 is kept
         * whole, and null or malformed text gives 0.
         */
        public double getTmnlOdometer() {
            double odo = 0;
            try {
                odo = Double.parseDouble(tmnlOdometer);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return odo;
        }

        public void setTmnlOdometer(String tmnlOdometer) {
            this.tmnlOdometer = tmnlOdometer;
        }

        public String getTmnlBatVoltage() {
            return tmnlBatVoltage;
        }

        public void setTmnlBatVoltage(String tmnlBatVoltage) {
            this.tmnlBatVoltage = tmnlBatVoltage;
        }

        public String getTmnlElecCurrent() {
            return tmnlElecCurrent;
        }

        public void setTmnlElecCurrent(String tmnlElecCurrent) {
            this.tmnlElecCurrent = tmnlElecCurrent;
        }

        public String getTmnlBatteryDuration() {
            return tmnlBatteryDuration;
        }

        public void setTmnlBatteryDuration(String tmnlBatteryDuration) {
            this.tmnlBatteryDuration = tmnlBatteryDuration;
        }


    }
}
