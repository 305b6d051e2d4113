/*
 * Holds one recommended live item as a nested object graph. The outer object carries a single
 * Entity, which holds pricing and state values plus an optional SubjectInfo and an optional
 * ManyLive. No method here computes anything: each accessor only reads or writes its own field, so
 * any defaulting or validation is left to the callers. Entity, SubjectInfo and ManyLive are
 * non-static inner classes, so each instance is tied to an instance of its enclosing class and
 * cannot be created on its own.
 */
package com.selvobex.entity;

public class LiveRecommendE extends BaseEntity{
	/**
	 * Null until setEntity is called, so code that reads getEntity must handle a missing entity.
	 */
	private Entity entity;

	public void setEntity(Entity entity) {
		this.entity = entity;
	}
	public Entity getEntity() {
		return entity;
	}


	/**
	 * Being non-static, a new Entity needs an existing LiveRecommendE instance, as in outer.new
	 * Entity(), and keeps a hidden reference to that instance.
	 */
	public class Entity{

		private String id;

		private String name;

		private String image;

		private String is_free;

		/**
		 * price, discount and discount_price are kept as text, not numbers, so any arithmetic or
		 * comparison needs the caller to parse them and to handle null or non-numeric text.
		 */
		private String price;

		private String is_discount;

		private String discount;

		private String discount_price;

		private String is_appointment;

		/**
		 * The only numeric field in Entity. As a primitive int it reads 0 when never set, so an
		 * unset state cannot be told apart from an explicit 0.
		 */
		private int buy_state;

		/**
		 * subjectInfo and manyLive both stay null until set, and nothing checks that they are
		 * present together.
		 */
		private SubjectInfo subjectInfo;

		private ManyLive manyLive;

		private String shareUrl;

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public String getIs_appointment() {
			return is_appointment;
		}

		public void setIs_appointment(String is_appointment) {
			this.is_appointment = is_appointment;
		}

		public void setId(String id) {
			this.id = id;
		}
		public String getId() {
			return id;
		}

		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}

		public void setImage(String image) {
			this.image = image;
		}
		public String getImage() {
			return image;
		}

		public void setIs_free(String is_free) {
			this.is_free = is_free;
		}
		public String getIs_free() {
			return is_free;
		}

		public void setPrice(String price) {
			this.price = price;
		}
		public String getPrice() {
			return price;
		}

		public void setIs_discount(String is_discount) {
			this.is_discount = is_discount;
		}
		public String getIs_discount() {
			return is_discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public String getDiscount() {
			return discount;
		}

		public void setDiscount_price(String discount_price) {
			this.discount_price = discount_price;
		}
		public String getDiscount_price() {
			return discount_price;
		}

		public void setBuy_state(int buy_state) {
			this.buy_state = buy_state;
		}
		public int getBuy_state() {
			return buy_state;
		}

		public void setSubjectInfo(SubjectInfo subjectInfo) {
			this.subjectInfo = subjectInfo;
		}
		public SubjectInfo getSubjectInfo() {
			return subjectInfo;
		}

		public void setManyLive(ManyLive manyLive) {
			this.manyLive = manyLive;
		}
		public ManyLive getManyLive() {
			return manyLive;
		}


		/**
		 * Inner class of Entity, so creating one needs an Entity instance, as in entity.new
		 * SubjectInfo().
		 */
		public class SubjectInfo{

			private String id;

			private String name;

			/**
			 * start_time is stored as raw text; no parsing or format check happens here.
			 */
			private String start_time;

			private String teacher_id;

			private String order_teacher;

			private String goto_id;

			private String status;

			private String sub_description;

			private String teacher_name;

			private String category_id;

			public String getCategory_id() {
				return category_id;
			}

			public void setCategory_id(String category_id) {
				this.category_id = category_id;
			}

			public void setId(String id) {
				this.id = id;
			}
			public String getId() {
				return id;
			}

			public void setName(String name) {
				this.name = name;
			}
			public String getName() {
				return name;
			}

			public void setStart_time(String start_time) {
				this.start_time = start_time;
			}
			public String getStart_time() {
				return start_time;
			}

			public void setTeacher_id(String teacher_id) {
				this.teacher_id = teacher_id;
			}
			public String getTeacher_id() {
				return teacher_id;
			}

			public void setOrder_teacher(String order_teacher) {
				this.order_teacher = order_teacher;
			}
			public String getOrder_teacher() {
				return order_teacher;
			}

			public void setGoto_id(String goto_id) {
				this.goto_id = goto_id;
			}
			public String getGoto_id() {
				return goto_id;
			}

			public void setStatus(String status) {
				this.status = status;
			}
			public String getStatus() {
				return status;
			}

			public void setSub_description(String sub_description) {
				this.sub_description = sub_description;
			}
			public String getSub_description() {
				return sub_description;
			}

			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}
			public String getTeacher_name() {
				return teacher_name;
			}
		}

		/**
		 * Repeats the id, name, teacher_id and order_teacher fields of SubjectInfo, but the two
		 * are separate objects, so setting one never updates the other.
		 */
		public class ManyLive {
			private String id;

			private String name;

			private String teacher_id;

			private String order_teacher;

			public void setId(String id) {
				this.id = id;
			}
			public String getId() {
				return id;
			}

			public void setName(String name) {
				this.name = name;
			}
			public String getName() {
				return name;
			}

			public void setTeacher_id(String teacher_id) {
				this.teacher_id = teacher_id;
			}
			public String getTeacher_id() {
				return teacher_id;
			}

			public void setOrder_teacher(String order_teacher) {
				this.order_teacher = order_teacher;
			}
			public String getOrder_teacher() {
				return order_teacher;
			}
		}
	}
}
