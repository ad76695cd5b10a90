/*
 * Draws N random integers from a range of M by chaining N Compressor nodes, each drawn from a
 * range one smaller than the previous one, then collects them into n.
 */
package com.bw.swahili;

import java.util.Random;

public class RndUtil {
	private static Random rnd = new Random();

	static int[] drawNfromMinto(int N, int M, int[] n)
	{
		assert N >= 0;
		assert N <= M;
		assert n.length >= N;

		Compressor compressor = new Compressor();
		
		int max = M;
		for (int i=0 ; i<N ; i++,max--)
			compressor = new Compressor(rnd.nextInt(max),compressor);
		
		int result = compressor.collect(n);
		
		assert result == N;
		
		return n;
	}
	
	static int[] drawNfromM(int N, int M)
	{
		return drawNfromMinto(N,M,new int[N]);
	}
}
