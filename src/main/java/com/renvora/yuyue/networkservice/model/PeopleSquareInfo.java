/*
 * Holds a code, a message and a list of star-user types, each with an id, a name and a list of
 * child area categories. It declares getters but no setters, and only data is public, so the other
 * fields read as 0 or null unless written some other way.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class PeopleSquareInfo {
	private int code;
	public ArrayList<SquareInfo> data;
	private String msg;

	public int getCode() {
		return code;
	}

	public ArrayList<SquareInfo> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public static class SquareInfo {
		private String staruser_typename;
		private String staruser_typeid;
		private ArrayList<SquareCrotory> child_category;

		public ArrayList<SquareCrotory> getChild_category() {
			return child_category;
		}

		public String getStaruser_typeid() {
			return staruser_typeid;
		}

		public String getStaruser_typename() {
			return staruser_typename;
		}

		public static class SquareCrotory {
			private String area_id;
			private String area_name;

			public String getArea_id() {
				return area_id;
			}

			public String getArea_name() {
				return area_name;
			}
		}
	}
}
