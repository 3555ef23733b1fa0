/*
 * Pairs a type string with a params string. equals and hashCode both use just these two fields,
 * null-safely, so equal vectors act as the same map key.
 */
package mc.Mitchellbrine.diseasecraft.api;

import java.util.Objects;

public class DVector {

    public String type;
    public String params;

    public DVector(String type, String params) {
        this.type = type;
        this.params = params;
    }

    public boolean equals(Object vec) {
        return vec instanceof DVector && Objects.equals(this.type, ((DVector) vec).type) && Objects.equals(this.params, ((DVector) vec).params);
    }

    public int hashCode() {
        return Objects.hash(type, params);
    }

}
