/*
 * Converts between bytes and uppercase hex text, two characters per byte, with no separators.
 */
package com.nordalia.core.util;

public class HexUtil
{
	public static String toHexString( byte[] bytes )
	{
		StringBuffer sb = new StringBuffer( bytes.length );
		String sTemp;

		for ( int i = 0; i < bytes.length; i++ )
		{
			// The mask drops sign extension, so byte -1 gives "FF"; one-digit results get a
			// leading zero, e.g. 10 gives "0A".
			sTemp = Integer.toHexString( 0xFF & bytes[ i ] );

			if ( sTemp.length() < 2 )
				sb.append( 0 );

			sb.append( sTemp.toUpperCase() );
		}

		return sb.toString( );
	}

	public static String toHexString( byte value )
	{
		StringBuffer sb = new StringBuffer( 1 );
		String sTemp;

		sTemp = Integer.toHexString( 0xFF & value );
		if ( sTemp.length( ) < 2 )
			sb.append( 0 );
			// This append is outside the if and always runs.
			sb.append( sTemp.toUpperCase( ) );

		return sb.toString( );
	}

	/**
	 * null or "" yields null; "0a1b" yields {0x0A, 0x1B}, and an odd trailing character is
	 * dropped.
	 */
	public static byte[] fromHexString( String source )
	{
		if ( source == null || source.equals("") )
			return null;

		// Upper-casing lets lowercase digits match the digit string in hexValue.
		source = source.toUpperCase( );

		byte[] bytes = new byte[ source.length( ) / 2 ];
		char[] hexChars = source.toCharArray( );

		for ( int i = 0; i < bytes.length; i++ )
		{
			int pos = i * 2;

			bytes[ i ] = ( byte ) ( hexValue( hexChars[ pos ] ) << 4 | hexValue( hexChars[ pos + 1 ] ) );
		}

		return bytes;
	}

	/**
	 * A digit's position in the string is its value, e.g. 'B' is 11.
	 */
	private static byte hexValue( char hexChar )
	{
		return ( byte ) "0123456789ABCDEF".indexOf( hexChar );
	}
}
