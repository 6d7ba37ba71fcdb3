package au.com.elnenix.trv.mega.app;

public final class R {

	/**
	 * Constructor
	 */
	private R() {

	}

	/**
	 * Animator resources
	 */
	public static final class animator {

		/**
		 * Constructor
		 */
		private animator() {

		}
	}

	/**
	 * String resources
	 */
	public static final class string {

		/**
		 * Constructor
		 */
		private string() {

		}
	}

	/**
	 * Plurals resources
	 */
	public static final class plurals {

		/**
		 * Constructor
		 */
		private plurals() {

		}
	}

	/**
	 * Style resources
	 */
	public static final class style {

		/**
		 * Constructor
		 */
		private style() {

		}
	}

	/**
	 * Color resources
	 */
	public static final class color {

		/**
		 * Constructor
		 */
		private color() {

		}
	}

	/**
	 * Integer resources
	 */
	public static final class integer {

		/**
		 * Constructor
		 */
		private integer() {

		}
	}

	/**
	 * XML based resources
	 */
	public static final class xml {

		/**
		 * Constructor
		 */
		private xml() {

		}
	}

	/**
	 * Attribute resources
	 */
	public static final class attr {

		/**
		 * Constructor
		 */
		private attr() {

		}
	}

	/**
	 * Boolean resources
	 */
	public static final class bool {

		/**
		 * Constructor
		 */
		private bool() {

		}
	}

	/**
	 * Anim resources
	 */
	public static final class anim {

		/**
		 * Constructor
		 */
		private anim() {

		}
	}

	/**
	 * Interpolator resources
	 */
	public static final class interpolator {

		/**
		 * Constructor
		 */
		private interpolator() {

		}
	}

	/**
	 * Dimens resources
	 */
	public static final class dimen {

		/**
		 * Constructor
		 */
		private dimen() {

		}
	}

	/**
	 * Layout resources
	 */
	public static final class layout {

		/**
		 * Constructor
		 */
		private layout() {

		}
	}

	/**
	 * Id resources
	 */
	public static final class id {

		/**
		 * Constructor
		 */
		private id() {

		}
	}

	/**
	 * Drawable resources
	 */
	public static final class drawable {

		/**
		 * Constructor
		 */
		private drawable() {

		}
	}

	/**
	 * Mipmap resources
	 */
	public static final class mipmap {

		/**
		 * Constructor
		 */
		private mipmap() {

		}
	}

	/**
	 * Raw resources
	 */
	public static final class raw {

		/**
		 * Constructor
		 */
		private raw() {

		}
	}

	/**
	 * Styleable resources
	 */
	public static final class styleable {

		/**
		 * Constructor
		 */
		private styleable() {

		}
	}
}
