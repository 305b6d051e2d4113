/*
 * Maps a JSON response holding a success value, a message and a list of entries, each with text
 * content, counts as Strings, a user name, an image and an is_like int. Unlike the other entities
 * it extends no base class and declares success and message itself, with getSuccess rather than
 * getSuccessX.
 */
package com.selvobex.entity;

import java.util.List;

public class QuestionListEntity
{

	private String success;
	private String message;
	/**
	 * Null when the key is missing and an empty list for an empty JSON array, so callers check for
	 * both before showing entries.
	 */
	private List<Entity> entity;

	public void setSuccess( String success )
	{
		this.success = success;
	}

	public String getSuccess( )
	{
		return this.success;
	}

	public void setMessage( String message )
	{
		this.message = message;
	}

	public String getMessage( )
	{
		return this.message;
	}

	public void setEntity( List<Entity> entity )
	{
		this.entity = entity;
	}

	public List<Entity> getEntity( )
	{
		return this.entity;
	}

	/**
	 * An inner class, not static, so creating one with new needs an enclosing QuestionListEntity
	 * instance, written as outer.new Entity().
	 */
	public class Entity
	{
		private String id;
		private String content;
		private String professionid;
		private String jifen;
		private String uid;
		/**
		 * like_num and comment_num are Strings, so changing a count locally means parsing it,
		 * adjusting the number and storing the result back as text.
		 */
		private String like_num;
		private String comment_num;
		private String is_stick;
		private String ctime;
		private String stick;
		private String user_name;
		private String img;
		/**
		 * The only int field in the entry, so a missing key reads 0 while every other field stays
		 * null.
		 */
		private int is_like;

		public void setId( String id )
		{
			this.id = id;
		}

		public String getId( )
		{
			return this.id;
		}

		public void setContent( String content )
		{
			this.content = content;
		}

		public String getContent( )
		{
			return this.content;
		}

		public void setProfessionid( String professionid )
		{
			this.professionid = professionid;
		}

		public String getProfessionid( )
		{
			return this.professionid;
		}

		public void setJifen( String jifen )
		{
			this.jifen = jifen;
		}

		public String getJifen( )
		{
			return this.jifen;
		}

		public void setUid( String uid )
		{
			this.uid = uid;
		}

		public String getUid( )
		{
			return this.uid;
		}

		public void setLike_num( String like_num )
		{
			this.like_num = like_num;
		}

		public String getLike_num( )
		{
			return this.like_num;
		}

		public void setComment_num( String comment_num )
		{
			this.comment_num = comment_num;
		}

		public String getComment_num( )
		{
			return this.comment_num;
		}

		public void setIs_stick( String is_stick )
		{
			this.is_stick = is_stick;
		}

		public String getIs_stick( )
		{
			return this.is_stick;
		}

		public void setCtime( String ctime )
		{
			this.ctime = ctime;
		}

		public String getCtime( )
		{
			return this.ctime;
		}

		public void setStick( String stick )
		{
			this.stick = stick;
		}

		public String getStick( )
		{
			return this.stick;
		}

		public void setUser_name( String user_name )
		{
			this.user_name = user_name;
		}

		public String getUser_name( )
		{
			return this.user_name;
		}

		public void setImg( String img )
		{
			this.img = img;
		}

		public String getImg( )
		{
			return this.img;
		}

		public void setIs_like( int is_like )
		{
			this.is_like = is_like;
		}

		public int getIs_like( )
		{
			return this.is_like;
		}

	}

}
