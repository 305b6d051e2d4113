/*
 * Gson-mapped response holding a success string and an entity whose is_voice integer is read
 * through getEntity().getIs_voice().
 */
package com.selvobex.jinyingjie.note;

import com.google.gson.annotations.SerializedName;
import com.selvobex.entity.BaseEntity;

public class IsVoiceBean extends BaseEntity {

  /**
   * The JSON key success is read into this field through the annotation rather than by the field's
   * own name.
   */
  @SerializedName("success")
  private String successX;
  private EntityBean entity;

  public String getSuccessX() {
    return successX;
  }

  public void setSuccessX(String successX) {
    this.successX = successX;
  }

  public EntityBean getEntity() {
    return entity;
  }

  public void setEntity(EntityBean entity) {
    this.entity = entity;
  }

  public static class EntityBean {

    private int is_voice;

    public int getIs_voice() {
      return is_voice;
    }

    public void setIs_voice(int is_voice) {
      this.is_voice = is_voice;
    }
  }
}
