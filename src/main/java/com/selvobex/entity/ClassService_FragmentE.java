/*
 * Holds one entity whose list describes sessions with start and end times, a teacher name, open
 * and reservation flags, a reservation count, attached files and a list of TikuBean records. The
 * class extends BaseEntity and adds only the entity field. FileBean describes one attachment as
 * separate name, extension, address, host and token strings plus an int type. Every value is
 * stored and returned unchanged, with no derived fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ClassService_FragmentE extends BaseEntity {

    /**
     * Null until setEntity is called.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One session; start_time and end_time are unparsed strings, so nothing here orders them
         * or checks that the end follows the start.
         */
        public static class ListBean implements Serializable {

            private String end_time;
            /**
             * Inside ListBean the simple name FileBean resolves to ClassService_FragmentE.FileBean
             * with the attachment fields, as no nearer class declares that name.
             */
            private List<FileBean> file;
            /**
             * is_open and is_reservation are ints that default to 0 when never set, so an unset
             * flag reads the same as a stored 0.
             */
            private int is_open;
            private int is_reservation;
            private String name;
            /**
             * reservation_num is a string, separate from is_reservation; setting one leaves the
             * other unchanged.
             */
            private String reservation_num;
            private String start_time;
            private String status;
            private String teacher_name;
            /**
             * The element type resolves to ClassService_FragmentE.TikuBean, which declares no
             * fields, so each element carries no data of its own.
             */
            private List<TikuBean> tiku;

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public List<FileBean> getFile() {
                return file;
            }

            public void setFile(List<FileBean> file) {
                this.file = file;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public int getIs_reservation() {
                return is_reservation;
            }

            public void setIs_reservation(int is_reservation) {
                this.is_reservation = is_reservation;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getReservation_num() {
                return reservation_num;
            }

            public void setReservation_num(String reservation_num) {
                this.reservation_num = reservation_num;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public List<TikuBean> getTiku() {
                return tiku;
            }

            public void setTiku(List<TikuBean> tiku) {
                this.tiku = tiku;
            }
        }
    }

    /**
     * file_name, file_actual_name, file_extension, file_address and host are independent strings;
     * no method joins them into a path or checks that the extension matches the name.
     */
    public static class FileBean implements Serializable {

        private String file_actual_name;
        private String file_address;
        private String file_extension;
        private String file_name;
        private String host;
        /**
         * Defaults to 0 when never set.
         */
        private int is_type;
        private String token;

        public String getFile_actual_name() {
            return file_actual_name;
        }

        public void setFile_actual_name(String file_actual_name) {
            this.file_actual_name = file_actual_name;
        }

        public String getFile_address() {
            return file_address;
        }

        public void setFile_address(String file_address) {
            this.file_address = file_address;
        }

        public String getFile_extension() {
            return file_extension;
        }

        public void setFile_extension(String file_extension) {
            this.file_extension = file_extension;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getIs_type() {
            return is_type;
        }

        public void setIs_type(int is_type) {
            this.is_type = is_type;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Declares no fields; ListBean.tiku holds instances of this class.
     */
    public static class TikuBean implements Serializable {
    }
}
