/*
 * Extends the vehicle record with a model name, location text and last-modified string, all kept
 * as raw strings behind plain accessors, and inherits the other fields and the distance label from
 * CarBean.
 */
package operation.wxzd.com.operation.model;

public class CarDetailBean extends CarBean{
    // car detail config
    private String lastModifiedWhen;
    private String modelName;
    private String autoLocation;
    private TmnlRealEntityBean tmnlRealEntity;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getAutoLocation() {
        return autoLocation;
    }

    public void setAutoLocation(String autoLocation) {
        this.autoLocation = autoLocation;
    }

    public String getLastModifiedWhen() {
        return lastModifiedWhen;
    }

    public void setLastModifiedWhen(String lastModifiedWhen) {
        this.lastModifiedWhen = lastModifiedWhen;
    }
}
