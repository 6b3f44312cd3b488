/*
 * Models one entry of a vehicle list with its own lighter terminal snapshot, in which the charge
 * stays a string and only the coordinates are parsed to doubles. getContentString turns the entry
 * into a multi-line summary from the snapshot's status name and charge plus the entry's business
 * type and outlet name. The snapshot must therefore be set before that method is called. Unlike
 * CarBean, this class is not Serializable and holds no distance.
 */
package operation.wxzd.com.operation.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.utils.CommonUtil;

public class CarListBean {

    private String autoId;
    private String corpNo;
    private String autoUseName;
    private String licenseNo;
    private String autoLocation;
    private String rentalName;
    /**
     * Nested snapshot that getContentString reads with no null check, so a missing snapshot throws
     * NullPointerException there.
     */
    private TmnlRealEntityBean tmnlRealEntity;

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getAutoUseName() {
        return autoUseName;
    }

    public void setAutoUseName(String autoUseName) {
        this.autoUseName = autoUseName;
    }

    public String getRentalName() {
        return rentalName;
    }

    public void setRentalName(String rentalName) {
        this.rentalName = rentalName;
    }

    public TmnlRealEntityBean getTmnlRealEntity() {
        return tmnlRealEntity;
    }

    public void setTmnlRealEntity(TmnlRealEntityBean tmnlRealEntity) {
        this.tmnlRealEntity = tmnlRealEntity;
    }

    public CharSequence getContentString(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.location);
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_12),
                context.getResources().getDimensionPixelSize(R.dimen.dp_16));

        // Builds four newline-separated labelled lines for vehicle status, battery status,
        // business type and owning outlet, with no trailing newline after the last one; a null
        // field value is appended as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append("车辆状态：").append(tmnlRealEntity.getTmnlStatusName()).append("\n");
        builder.append("电池状态：");
        // When CommonUtil.isEmptyString reports the raw charge empty, the battery line stays blank
        // after its label; otherwise the charge goes through CommonUtil.getNoPointString and gets
        // a percent sign appended.
        builder.append(CommonUtil.isEmptyString(tmnlRealEntity.getTmnlSoc()) ? "" : CommonUtil.getNoPointString(tmnlRealEntity.getTmnlSoc()) + "%");
        builder.append("\n");
        builder.append("业务类型：").append(autoUseName).append("\n");
        builder.append("所属网点：").append(rentalName);

        return builder.toString();
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getAutoLocation() {
        return autoLocation;
    }

    public void setAutoLocation(String autoLocation) {
        this.autoLocation = autoLocation;
    }

    /**
     * Terminal snapshot for list entries; most fields are public and can be read directly, while
     * longitude and latitude are private and reachable only through their parsing getters.
     */
    public static class TmnlRealEntityBean {

        public String tmnlCity;
        public String batteryStatusName;
        public String isOnline;
        public String tmnlStatus;
        public String tmnlPrvince;
        public String tmnlStatusName;
        public String isOnlineName;
        /**
         * Charge kept as text and returned unparsed by getTmnlSoc, unlike CarBean's snapshot,
         * which parses it.
         */
        public String tmnlSoc;
        public String tmnlDistrict;
        private String tmnlLon;
        private String tmnlLat;

        public String getTmnlSoc() {
            return tmnlSoc;
        }

        public void setTmnlSoc(String tmnlSoc) {
            this.tmnlSoc = tmnlSoc;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public String getTmnlStatus() {
            return tmnlStatus;
        }

        public void setTmnlStatus(String tmnlStatus) {
            this.tmnlStatus = tmnlStatus;
        }

        public String getTmnlPrvince() {
            return tmnlPrvince;
        }

        public void setTmnlPrvince(String tmnlPrvince) {
            this.tmnlPrvince = tmnlPrvince;
        }

        public String getTmnlStatusName() {
            return tmnlStatusName;
        }

        public void setTmnlStatusName(String tmnlStatusName) {
            this.tmnlStatusName = tmnlStatusName;
        }

        public String getTmnlCity() {
            return tmnlCity;
        }

        public void setTmnlCity(String tmnlCity) {
            this.tmnlCity = tmnlCity;
        }

        public String getTmnlDistrict() {
            return tmnlDistrict;
        }

        public void setTmnlDistrict(String tmnlDistrict) {
            this.tmnlDistrict = tmnlDistrict;
        }

        public String getIsOnlineName() {
            return isOnlineName;
        }

        public void setIsOnlineName(String isOnlineName) {
            this.isOnlineName = isOnlineName;
        }

        public String getBatteryStatusName() {
            return batteryStatusName;
        }

        public void setBatteryStatusName(String batteryStatusName) {
            this.batteryStatusName = batteryStatusName;
        }

        /**
         * Parses the stored longitude, catching NumberFormatException for malformed text and
         * NullPointerException for a missing value, and returns 0 in both cases after printing the
         * stack trace.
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

        /**
         * Same rule as getTmnlLon: a null or malformed latitude yields 0, so an entry with no
         * position comes back at coordinate 0,0.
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
    }
}
