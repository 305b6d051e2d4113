package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GetLiveWeekBean implements Serializable {

    public static class EntityBean implements Serializable {

        public static class ListBean implements Serializable {

            private List<SectionBean> section;

            public List<SectionBean> getSection() {
                return section;
            }

            public void setSection(List<SectionBean> section) {
                this.section = section;
            }

            public static class SectionBean implements Serializable {
            }
        }
    }
}
