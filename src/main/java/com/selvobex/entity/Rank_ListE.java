/*
 * Maps a JSON response whose entity holds one ranking summary and two lists of per-user rows, read
 * from the keys ClassRanking and CountryRanking. Gson fills fields by name, so the field names,
 * capital letters included, are the JSON keys, and the getters and setters play no part in
 * parsing.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rank_ListE extends BaseEntity
{

	private EntityBean entity;
	/**
	 * The annotation pins the key to success; the value is reached only through getSuccessX and
	 * setSuccessX.
	 */
	@SerializedName( "success" )
	private String success;

	public EntityBean getEntity( )
	{
		return entity;
	}

	public void setEntity( EntityBean entity )
	{
		this.entity = entity;
	}

	public String getSuccessX( )
	{
		return success;
	}

	public void setSuccessX( String success )
	{
		this.success = success;
	}

	public static class EntityBean
	{

		private RankingBean ranking;
		private List<ClassRankingBean> ClassRanking;
		private List<CountryRankingBean> CountryRanking;

		public RankingBean getRanking( )
		{
			return ranking;
		}

		public void setRanking( RankingBean ranking )
		{
			this.ranking = ranking;
		}

		public List<ClassRankingBean> getClassRanking( )
		{
			return ClassRanking;
		}

		public void setClassRanking( List<ClassRankingBean> ClassRanking )
		{
			this.ClassRanking = ClassRanking;
		}

		public List<CountryRankingBean> getCountryRanking( )
		{
			return CountryRanking;
		}

		public void setCountryRanking( List<CountryRankingBean> CountryRanking )
		{
			this.CountryRanking = CountryRanking;
		}

		public static class RankingBean
		{

			private String countLearn;
			private String lookBack;
			private String watch;
			/**
			 * The two ranking positions are ints and read 0 when their keys are absent, while the
			 * other summary values are text and stay null.
			 */
			private int myrankingClass;
			private int myrankingCountry;
			private String myname;

			public String getCountLearn( )
			{
				return countLearn;
			}

			public void setCountLearn( String countLearn )
			{
				this.countLearn = countLearn;
			}

			public String getLookBack( )
			{
				return lookBack;
			}

			public void setLookBack( String lookBack )
			{
				this.lookBack = lookBack;
			}

			public String getWatch( )
			{
				return watch;
			}

			public void setWatch( String watch )
			{
				this.watch = watch;
			}

			public int getMyrankingClass( )
			{
				return myrankingClass;
			}

			public void setMyrankingClass( int myrankingClass )
			{
				this.myrankingClass = myrankingClass;
			}

			public int getMyrankingCountry( )
			{
				return myrankingCountry;
			}

			public void setMyrankingCountry( int myrankingCountry )
			{
				this.myrankingCountry = myrankingCountry;
			}

			public String getMyname( )
			{
				return myname;
			}

			public void setMyname( String myname )
			{
				this.myname = myname;
			}
		}

		/**
		 * Declares the same fields as CountryRankingBean but is a separate type, so a method
		 * written for a List of one does not accept a List of the other.
		 */
		public static class ClassRankingBean
		{

			private String uname;
			private String learntime;
			/**
			 * is_before is an int flag that reads 0 when missing; learntime is text and must be
			 * parsed before rows are ordered by it, since "9" sorts after "10" as a String.
			 */
			private int is_before;
			private String live_id;
			private String user_id;

			public String getUname( )
			{
				return uname;
			}

			public void setUname( String uname )
			{
				this.uname = uname;
			}

			public String getLearntime( )
			{
				return learntime;
			}

			public void setLearntime( String learntime )
			{
				this.learntime = learntime;
			}

			public int getIs_before( )
			{
				return is_before;
			}

			public void setIs_before( int is_before )
			{
				this.is_before = is_before;
			}

			public String getLive_id( )
			{
				return live_id;
			}

			public void setLive_id( String live_id )
			{
				this.live_id = live_id;
			}

			public String getUser_id( )
			{
				return user_id;
			}

			public void setUser_id( String user_id )
			{
				this.user_id = user_id;
			}
		}

		public static class CountryRankingBean
		{

			private String uname;
			private String learntime;
			private int is_before;
			private String live_id;
			private String user_id;

			public String getUname( )
			{
				return uname;
			}

			public void setUname( String uname )
			{
				this.uname = uname;
			}

			public String getLearntime( )
			{
				return learntime;
			}

			public void setLearntime( String learntime )
			{
				this.learntime = learntime;
			}

			public int getIs_before( )
			{
				return is_before;
			}

			public void setIs_before( int is_before )
			{
				this.is_before = is_before;
			}

			public String getLive_id( )
			{
				return live_id;
			}

			public void setLive_id( String live_id )
			{
				this.live_id = live_id;
			}

			public String getUser_id( )
			{
				return user_id;
			}

			public void setUser_id( String user_id )
			{
				this.user_id = user_id;
			}
		}
	}
}
