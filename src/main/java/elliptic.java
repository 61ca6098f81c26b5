/**
 * Designs an elliptic IIR filter from two band edges, a ripple in dB, a sampling rate and a
 * stopband value, leaving the results in the static workspace main_common. The constructor links
 * 40 records into main_common.res and calls design_elliptic_iir, which picks a case icase: 1 when
 * the lower edge is at or below zero, 3 when the upper edge reaches Nyquist, 2 or 4 otherwise. It
 * then runs ellip, which calls sing to place analog poles and zeros in p.f and zpln to map them to
 * z-plane polynomials and sections. akk fills the tables a, b, c and jp that asn and scn read, so
 * each of those must follow an akk call made with the modulus it needs. zpln later reuses a and b
 * as polynomial buffers, which getcoefa and getcoefb read.
 */
public class elliptic
{
	/**
	 * Static, so every instance shares it and each construction overwrites the previous design.
	 */
	private static common main_common = new common(80) ;
	public static double PI=3.1415926535897932384626433832795;

	public static double square(double x)
	{
		return x * x ;
	}

	// Complete elliptic integral via the arithmetic-geometric mean; stores the iteration count in p.jp
	public static double akk(common p, double ak, double akp)
	{
		int j ;
		// Starts the AGM with a=1, b=akp and c=ak, where c[j] holds half the gap between a and b
		// at each step.
		p.a[1] = 1.0 ;
		p.b[1] = akp ;
		p.c[1] = ak ;
		j = 1 ;
		do
		{
			p.a[j + 1] = 0.5 * (p.a[j] + p.b[j]) ;
			p.b[j + 1] = Math.sqrt(p.a[j] * p.b[j]) ;
			p.c[j + 1] = 0.5 * (p.a[j] - p.b[j]) ;
		}
		while (++j <= 19 && p.c[j] > 1.111e-16) ;
		if (j > 19)
		{
			ErrorHandler error_handler = new ErrorHandler() ;
			error_handler.error(127) ;
		}
		// jp marks the converged level, which asn and scn use as their table depth.
		p.jp = j ;
		return 1.5707963267948966 / p.a[j] ;
	}

	public static double asn(common pc, double z)
	{
		int j, kh, kq ;
		double tt, p, q, two ;
		// Each step adds atan(b/a·tan p) plus a multiple of PI chosen through kq and kh, so the
		// angle follows the doubled phase instead of atan's principal range. The result is
		// p_jp/(2^(jp-1)·a_jp).
		p = Math.atan(z) ;
		two = 1.0 ;
		kq = 1 ;
		for( j = 1 ; j <= pc.jp ; j++)
		{
			pc.f[j] = p / (pc.a[j] * two) ;
			two = 2.0 * two ;
			kq = 2 * kq - 1 ;
			q = pc.b[j] * Math.sin(p) / (pc.a[j] * Math.cos(p)) ;
			tt = Math.atan(q) ;
			if(tt < 0) kq++ ;
			kh = kq / 2 ;
			p = p + tt + PI * kh ;
		}
		return pc.f[pc.jp] ;
	}

	// Jacobian elliptic functions sn, cn, dn using the AGM tables left by akk
	public static void scn(common pc, double u, double[] sn, double[] cn, double[] dn, double ak)
	{
		int jpm, n, k, jpmk ;
		double p, q ;

		// Works from the second-to-last AGM level back toward level 1, halving the angle each step
		// through asin. The ak passed for dn must match the modulus akk last used.
		jpm = pc.jp - 1 ;
		n = jpm - 1 ;

		p = Math.pow(2.0, n) * pc.a[jpm] * u ;
		for (k = 1 ; k <= n ; k++)
		{
			jpmk = jpm + 1 - k ;
			q = pc.c[jpmk] * Math.sin(p) / pc.a[jpmk] ;
			p = 0.5 * (p + Math.asin(q)) ;
		}
		sn[0] = Math.sin(p) ;
		cn[0] = Math.cos(p) ;
		dn[0] = Math.sqrt(1.0 - square(ak * sn[0])) ;
	}

	// Computes the analog poles and zeros into p.f
	public static void sing(common p, int n, double u0, double ak, double wc, double[] x, int[] np, int[] nz)
	{
		int lm, l, lr, li ;
		double akp = 0.0 ;
		double z = 0.0 ;
		double den = 0.0 ;
		double[] sn =new double[1] ;
		double[] cn =new double[1] ;
		double[] dn =new double[1] ;
		double[] s = new double[1] ;
		double[] c = new double[1] ;
		double[] d = new double[1] ;
		double[] s1 = new double[1] ;
		double[] c1 = new double[1] ;
		double[] d1 = new double[1] ;
		akp = Math.sqrt(1.0 - square(ak)) ;
		// Tables for the complementary modulus, so that the scn call below yields s1, c1 and d1 at
		// u0 with modulus akp.
		akk(p, akp, ak) ;
		scn(p, u0, s1, c1, d1, akp) ;
		// For n=5 this gives nz=2 and np=3; an even n gives equal counts.
		nz[0] = n / 2 ;
		np[0] = (n + 1) / 2 ;
		// Rebuilds the tables for ak. x[0]=K(ak) also goes back to the caller.
		x[0] = akk(p, ak, akp) ;
		for (lm = 1 ; lm <= nz[0] ; lm++)
		{
			 // l runs n-1, n-3, and so on; for n=5 it takes 4 and 2, giving z=4K/5 and 2K/5.
			 l = n + 1 - lm - lm ;
			z = l * x[0] / n ;
			// Zeros follow the 2·np pole slots; with np=3, lm=1 writes f[7] and f[8].
			lr = 2 * np[0] + 2 * lm - 1 ;
			li = lr + 1 ;
			scn(p, z, sn, cn, dn, ak) ;
			p.f[lr] = 0.0 ;
			p.f[li] =  wc / (ak * sn[0]) ;
		}
		for (lm = 1 ; lm <= np[0] ; lm++)
		{
			l = n + 1 - lm - lm ;
			z = l * x[0] / n ;
			lr = 2 * lm - 1 ;
			li = lr + 1 ;
			scn(p, z, s, c, d, ak) ;
			// Each pole combines sn, cn and dn at z (modulus ak) with those at u0 (modulus akp),
			// scaled by wc.
			den = square(c1[0]) + square(ak * s[0] * s1[0]) ;
			p.f[lr] = -wc * c[0] * d[0] * s1[0] * c1[0] / den ;
			p.f[li] = wc * s[0] * d1[0] / den ;
		}
	}

	public static double cay(double q)
	{
		double an, ad, qf, qp ;
		boolean qf_too_big ;

		// an collects 1+2(q+q^4+q^9+…) and ad collects 1+q^2+q^6+q^12+…, because qp grows by one
		// power of q on each pass. The loop stops when the newest term drops below 1.111e-16.
		an = ad = qf = 1.0 ;
		qp = q ;
		do
		{
			qf = qf * qp ;
			an = an + 2.0 * qf ;
			if(qf < 1.111e-16)	qf_too_big = false ;
			else
			{
				qf = qf * qp ;
				ad = ad + qf ;
				qp = qp * q ;
				if(qf > 1.111e-16) qf_too_big = true ;
				else qf_too_big = false ;
			}
		}
		while(qf_too_big) ;
		return 4.0 * Math.sqrt(q) * square(ad / an) ;
	}

	public static void dbdwn(common p, double[] f3, int icase, double c, double cgam, double dbr, int n)
	{
		double u, v, as, wr, epsq, epsil, qp, akp, ak, ak1, ak1p, x, rad,
		 cphi, ph ;

		// Dividing by 4.34294481904 (10/ln 10) makes exp give 10^(dbr/10), so epsq is that value
		// minus 1.
		epsq = Math.exp(dbr / 4.34294481904) - 1.0 ;
		epsil = Math.sqrt(epsq) ;
		as = Math.exp(-f3[0] / 4.34294481904) ;
		ak1 = epsil / Math.sqrt(as - 1.0) ;
		ak1p = Math.sqrt(1.0 - square(ak1)) ;
		u = akk(p, ak1, ak1p) ;
		v = akk(p, ak1p, ak1) ;
		qp = Math.exp(-PI * n * u / v) ;
		akp = cay(qp) ;
		ak = Math.sqrt(1.0 - square(akp)) ;
		wr = 1.0/ ak ;
		// On return, f3[0] no longer holds dB. It holds the frequency in Hz where the order-n
		// design reaches the requested attenuation.
		if((icase == 3) || (icase == 4)) wr = 1.0 / wr ;
		if((icase & 1) != 0)
			f3[0] = p.fs * Math.atan(c * wr) / PI;
		else
		{
			x = square(c * wr) ;
			rad = x * (1.0 - square(cgam)) + square(x) ;
			cphi = (cgam + Math.sqrt(rad)) / (1.0 + x) ;
			ph = Math.acos(cphi) ;
			f3[0] = p.fs * ph / (2.0 * PI) ;
		}
	}

	public static void quad(double zr, double zi, double[] qr, double[] qm)
	{
		qr[0] = -zr - zr ;
		qm[0] = zr * zr + zi * zi ;
		// A root with imaginary part below 1.111e-16 is treated as real and becomes the
		// first-order factor (qr=-zr, qm=0). Otherwise the conjugate pair gives z^2+qr·z+qm.
		if(zi < 1.111e-16)
		{
			qm[0] = 0.0 ;
			qr[0] = -zr ;
		}
	}

	// Maps the analog poles and zeros to the z-plane and builds the second order sections
	public static void zpln(common p, int[] np, int[] nz, double c, double cgam, int icase, double scale, int n)
	{
		double[][] z = new double[2][4 * n + 2] ;
		double[] qr = new double[1] ;
		double[] qm = new double[1] ;
		int new_np = np[0];
		int new_nz = nz[0];
		double an, pn, ssign, rr, ri, ar, ai, br, bi ;
		double den, cng, qi, sqqr, sqqi, gam, q, qa ;
		int j, k, jj, jh, iie, mh, kk ;
		int nr, ni, nc, cpp, czz, icnt, ir, nt, nd, mp1 ;
		int jt, jl, ii, nn, icntp, m, nnp ;

		pn = 0.0 ;
		cpp = czz = 0 ;
		ni = m = 0 ;
		qr[0] = 0.0 ;
		qm[0] = 0.0 ;
		// For cases 3 and 4, each analog root is inverted (1/s). Zeros at the origin are then
		// added until the zero count equals the pole count.
		if(icase >= 3)
		{
			 nt = new_np + new_nz ;
			for( j = 1 ; j <= nt ; j++)
			{
				 nr = 2 * j - 1 ;
				 ni = nr + 1 ;
				 den = square(p.f[nr]) + square(p.f[ni]) ;
				p.f[nr] = p.f[nr] / den ;
				p.f[ni] = p.f[ni] / den ;
			}

			while (new_np > new_nz)
			{
				nr = ni + 1 ;

				ni = nr + 1 ;
				new_nz++ ;

				p.f[nr] = 0.0 ;
				p.f[ni] = 0.0 ;
			}
		}
		nd = new_np ;
		nn = -1 ;
		nnp = -1 ;
		jt = 0 ;
		nc = nd ;
		ii = 0 ;
		// The first pass handles the nd pole roots. When nc reaches zero, nn switches to the zero
		// count and m records how many pole roots were written, so the same loop maps the zeros
		// into z[m+1…].
		do
		{
			ir = ii + 1 ;
			ii = ir + 1 ;

			rr = p.f[ir] ;
			ri = p.f[ii] ;
			nc = nc - 1 ;
			den = square(ri * c) + square(1.0 - rr * c) ;
			// Odd cases map each root through a bilinear form with tan factor c and add its
			// conjugate when ri is not zero. Even cases solve a quadratic in z for each root, take
			// the complex square root by halving the atan2 angle, and so produce two roots plus
			// their conjugates.
			if((icase == 1) || (icase == 3))
			{
				jt = jt + 1 ;
				z[0][jt] = (1.0 - square(rr * c) - square(ri * c)) / den ;
				z[1][jt] = -2.0 * ri * c / den ;
				if(ri != 0.0)
				{
					jt = jt + 1 ;
					z[0][jt] = z[0][jt - 1] ;
					z[1][jt] = -z[1][jt - 1] ;
				}
			}
			else
			{
				rr = rr * c ;
				ri = ri * c ;
				den = square(ri) + square(1.0 - rr) ;
				ar = (1.0 - rr) * cgam / den ;
				ai = cgam * ri / den ;
				br = (1.0 - square(rr) - square(ri)) / den ;
				bi = 2.0* ri/ den ;
				qr[0] = square(ar) - square(ai) - br ;
				qi = 2.0 * ar * ai - bi ;
				qm[0] = Math.sqrt(square(qr[0]) + square(qi)) ;
				qm[0] = Math.sqrt(qm[0]) ;
				qa = 0.5 * Math.atan2(qi,qr[0]) ;
				sqqr = qm[0] * Math.cos(qa) ;
				sqqi = qm[0] * (Math.sin(qa));
				jt = jt + 1 ;
				z[0][jt] = ar + sqqr ;
				z[1][jt] = ai + sqqi ;
				jt = jt + 1 ;
				z[0][jt] = ar - sqqr ;
				z[1][jt] = ai - sqqi ;
				if(ri > 0.0)
				{
					jt = jt + 2 ;
					for( kk = 1 ; kk <= 2 ; kk++)
					{
						jj = jt - 2 + kk ;
						z[0][jj] = z[0][jj - 2] ;
						z[1][jj] = -z[1][jj - 2] ;
					}
				}
			}
			nnp = nn ;
			if((nc <= 0) && (nn < 0))
			{
				nn = new_nz ;
				m = jt ;
				if(nn > 0) nc = nn ;
			}
		}
		while((nc > 0) || (nnp < 0) && (nz[0] > 0)) ;
		// Pads the zero list up to m entries with roots at -1, plus +1 in cases 2 and 4.
		while((2 * m - jt > 0))
		{
			jt = jt + 1 ;
			z[0][jt] = -1.0 ;
			z[1][jt] = 0.0 ;
			if((icase == 2) || (icase == 4))
			{
				jt = jt + 1 ;
				z[0][jt] = 1.0 ;
				z[1][jt] = 0.0 ;
			}
		}
		mp1 = m + 1 ;
		icnt = 0 ;
		// Expands the roots into polynomials twice, holding real parts in b and imaginary parts in
		// c. Pass one uses roots 1..m and is copied to a; pass two leaves the polynomial of roots
		// m+1..2m in b.
		do
		{
			for( j = 1 ; j <= mp1 ; j++)
			{
				p.b[j] = 0.0 ;
				p.c[j] = 0.0 ;
			}
			p.b[1] = 1.0 ;
			for( j = 1 ; j <= m ; j++)
			{
				for( kk = 1 ; kk <= j ; kk++)
				{
					k = j + 1 - kk ;
					jj = j + m * icnt ;
					// k descends so that each multiply by (z - root) reads coefficients not yet
					// updated.
					p.b[k + 1] = p.b[k + 1] + (-z[0][jj] * p.b[k] + z[1][jj] * p.c[k]) ;
					p.c[k + 1] = p.c[k + 1] - (z[1][jj] * p.b[k] + z[0][jj] * p.c[k]) ;
				}
			}
			icntp = icnt ;
			if(icnt <= 0)
			{
				icnt = 1 ;
				for( j = 1 ; j <= mp1 ; j++)
					p.a[j] = p.b[j] ;
			}
		}
		while(icntp <= 0) ;
		ssign = 1.0 ;
		// Gain is evaluated by Horner's rule at z=1, or at z=-1 for case 3. Case 2 sums the
		// symmetric coefficients weighted by cos(j·gam); when mh is odd it shifts to sine weights
		// and drops the middle term.
		if(icase != 2)
		{
			if(icase == 3) ssign = -1.0 ;
			pn = 1.0 ;
			an = 1.0 ;
			for( j = 2 ; j <= mp1 ; j++)
			{
				pn = ssign * pn + p.b[j] ;
				an = ssign * an + p.a[j] ;
			}
		}
	else
	{
		gam = Math.acos(cgam) ;
		mh = m / 2 ;
		pn = p.b[mh + 1] ;
		an = p.a[mh + 1] ;
		iie = m / 4 ;
		ai = 0.0 ;
		if(mh - 2 * iie > 0)
		{
			ai = 1.0 ;
			pn = 0.0 ;
			an = 0.0 ;
		}
		for( j = 1 ; j <= mh ; j++)
		{
			cng = Math.cos(j * gam - 0.5 * ai * PI) ;
			jh = mh + 1 + j ;
			jl = mh + 1 - j ;
			pn = pn + cng * (p.b[jh] + (1.0 - 2.0 * ai) * p.b[jl]) ;
			an = an + cng * (p.a[jh] + (1.0 - 2.0 * ai) * p.a[jl]) ;
		}
	}
	// Scales b so its gain matches a's divided by scale.
	q = an / (pn * scale) ;
	for( j = 1 ; j <= mp1 ; j++) p.b[j] = p.b[j] * q ;
	// Roots with non-negative imaginary part fill successive res entries: the first m go to
	// db1/db2 and the second m to da1/da2.
	for( j = 1 ; j <= m ; j++)
	{
		if(z[1][j] >= 0.0)
		{
			quad(z[0][j], z[1][j], qr, qm) ;
			p.res[cpp].db1 = qr[0] ;
			p.res[cpp].db2 = qm[0] ;
			cpp++ ;
		}
	}
	for( j = 1 ; j <= m ; j++)
	{
		jj = j + m ;
		if( z[1][jj] >= 0.0)
		{
			quad(z[0][jj], z[1][jj], qr, qm) ;
			p.res[czz].da1 = qr[0] ;
			p.res[czz].da2 = qm[0] ;
			p.res[czz].dg = 1.0 ;
			czz++ ;
		}
	}
	p.res[0].dg = p.b[1] ;
	}

	public static void ellip(common p, int n, double wr,
			double dbr, int icase, double c,  double cgam)
	{
		double u0, ak, akp, x[] = new double[1], y, q, v, as, dbd, theta, ak1, ak1p, wc = 1.0,
		epsq, epsil, psq, psil, wcs, z, scale ;
		int nh, nc, np[] = new int[1], nz[] = new int[1] ;

		np[0] = 0 ;
		nz[0] = 0 ;
		epsq = Math.exp(dbr/4.34294481904) - 1.0 ;
		epsil = Math.sqrt(epsq) ;
		psq = 1.0 - 1.0 / (1.0 + epsq) ;
		psil = Math.sqrt(psq) ;
		wcs = wr ;
		// wc is 1, so ak=1/wr.
		ak = wc / wcs ;
		akp = Math.sqrt(1.0 - square(ak)) ;
		x[0] = akk(p, ak, akp) ;
		y = akk(p, akp, ak) ;
		q = Math.exp(-PI * n * y / x[0]) ;
		scale = 1.0 ;
		nh = n / 2 ;
		nc = nh + nh ;
		// Only even orders set scale to sqrt(1+epsq); odd orders keep 1.
		if(nc == n) scale = Math.sqrt(1.0 + epsq) ;
		ak1 = cay(q) ;
		ak1p = Math.sqrt(1.0 - square(ak1)) ;
		v = akk(p, ak1p, ak1) ;
		as = 1.0 + square(epsil / ak1) ;
		dbd = -4.34294481904 * Math.log(as) ;
		theta = Math.asin(wc / wcs) * 180.0 / PI ;
		z = 1.0 / epsil ;
		u0 = y * asn(p, z) / v ;
		sing(p, n, u0, ak, wc, x, np, nz) ;
		zpln(p, np, nz, c, cgam, icase, scale, n) ;
	}

	public static void design_elliptic_iir(int n, double dbr, double fs, double f1, double f2,
			double[] f3, second_order_iir_record[] result, common main_common)
	{
		int[] icase = new int[1] ;
		double
		ang, cang, wr, c, cgam, tfo, dbd, x, fnyq, bw, sang ;
		int
		j ;
		main_common.fs = fs ;
		// A negative f3 is read as attenuation in dB when -f3 exceeds dbr, and dbdwn turns it into
		// a frequency. Otherwise f3 is taken as a stopband frequency in Hz.
		dbd = -f3[0] ;
		fnyq = 0.5 * main_common.fs ;
		icase[0] = 2 ;
		// Swapped edges select case 4. Equal edges, or a stopband frequency on the wrong side, end
		// the process.
		if(f2 < f1)
		{
			x = f2 ;
			f2 = f1 ;
			f1 = x ;
			icase[0] = 4 ;
		}
		if(f2 == f1) System.exit(1) ;
		bw = f2 - f1 ;
		if(f1 <= 0.0)
		{
			icase[0] = 1 ;
			f1 = 0.0 ;
			if(dbd <= dbr && (f3[0] <= f2 || f3[0] >= fnyq))
				System.exit(1);
		}
		else if(f2 >= fnyq)
		{
			f2 = fnyq ;
			bw = f1 ;
			icase[0] = 3 ;
			if(dbd <= dbr && (f3[0] <= 0.0 || f3[0] > f1))
				System.exit(1);
		}
		else if(dbd <= dbr)
		{
			// In the general case, the stopband frequency decides the case: 2 when it lies outside
			// the band and 4 when it lies inside.
			if(f3[0] < f1 || f3[0] > f2) icase[0] = 2 ;
			if( f3[0] >= fnyq || f3[0] <= 0.0)
				System.exit(1);
			if((f3[0] < f2) && (f3[0] > f1)) icase[0] = 4 ;
		}
		ang = bw * PI / main_common.fs ;
		cang = Math.cos(ang) ;
		// c=tan(PI·bw/fs), the prewarped band width used by the bilinear mapping.
		c = Math.sin(ang) / cang ;
		tfo = f1 + f2 ;
		cgam = Math.cos(tfo * PI / main_common.fs) / cang ;
		if(dbd > dbr) dbdwn(main_common, f3, icase[0], c, cgam, dbr, n) ;
		ang = f3[0] * PI / main_common.fs ;
		cang = Math.cos(ang) ;
		sang = Math.sin(ang) ;
		if((icase[0] == 1) || (icase[0] == 3)) wr = sang / (cang * c) ;
		else
		{
			double q = square(cang) - square(sang) ;
			sang = 2.0 * cang * sang ;
			cang = q ;
			wr = (cgam - cang) / (sang * c) ;
		}
		if((icase[0] == 3) || (icase[0] == 4)) wr = 1.0 / wr ;
		wr = Math.abs(wr) ;
		main_common.c[1] = 1.0 ;
		main_common.c[2] = wr ;
		if((icase[0] == 3) || (icase[0] == 4)) main_common.c[2] = 1.0 / main_common.c[2] ;
		if((icase[0] == 1) || (icase[0] == 3))
		{
			for( j = 1 ; j <= 2 ; j++)
				main_common.a[j] = Math.atan(c * main_common.c[j]) * main_common.fs / PI ;
		}
		else
		{
			for( j = 1; j <= 2 ; j++)
			{
				double den = Math.atan(c * main_common.c[j]) ;
				double q = Math.sqrt(1.0 + square(c * main_common.c[j]) - square(cgam)) ;
				q = Math.atan2(q, cgam) ;
				main_common.a[j] = (q + den) * fnyq / PI ;
				main_common.b[j] = (q - den) * fnyq / PI ;
			}
		}
		ellip(main_common, n, wr, dbr, icase[0], c, cgam) ;
	}

	public double getcoefa(int position)
	{
		// position 0 reads a[1], the leading coefficient. Results come from the last design built.
		return main_common.a[position + 1] ;
	}

	public double getcoefb(int position)
	{
		return main_common.b[position + 1] ;
	}

	elliptic(int n, double dbr, double fs, double f1, double f2, double fthree)
	{
		int i;
		double[] f3 = new double[1] ;

		// These records become main_common.res, where zpln writes the section values.
		second_order_iir_record[] result = new second_order_iir_record[40] ;
		for (i = 0; i < 40; i++)
			result[i] = new second_order_iir_record() ;
		for (i = 0; i < 40; i++)
			main_common.res[i] = result[i] ;

		f3[0] = fthree ;
		design_elliptic_iir(n, dbr, fs, f1, f2, f3, result, main_common) ;
	}
}
