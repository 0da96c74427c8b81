/*
 * Gson maps a response body onto this holder, with the "data" object as DrawerData and the
 * "result" flag as a Boolean; @Keep stops code shrinking from removing it.
 */
package mobile.indiatvshowz.desivideos.drawermodels;

import androidx.annotation.Keep;

import model.DrawerData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DrawerModel {
  @Expose
  @SerializedName("data")
  private DrawerData data;
  /**
   * A boxed Boolean, so it stays null when the response has no "result" key.
   */
  @Expose
  @SerializedName("result")
  private Boolean result;

  public DrawerData getData() {
    return this.data;
  }

  public Boolean getResult() {
    return this.result;
  }

  public void setData(DrawerData drawerData) {
    this.data = drawerData;
  }

  public void setResult(Boolean bool) {
    this.result = bool;
  }
}
