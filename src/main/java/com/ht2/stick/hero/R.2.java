package com.ht2.stick.hero;

public final class R {

	private R() {
	}

	public static final class drawable {
		public static int unity_static_splash = 0x7f080449;

		private drawable() {
		}
	}

	public static final class mipmap {
		public static int app_icon = 0x7f100000;
		public static int app_icon_round = 0x7f100001;

		private mipmap() {
		}
	}

	public static final class string {
		public static int app_name = 0x7f130028;

		private string() {
		}
	}
}
