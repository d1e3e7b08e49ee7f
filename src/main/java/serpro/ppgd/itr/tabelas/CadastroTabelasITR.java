/*
 * Loads the ITR reference tables (municipalities per state, states, street types for property and
 * for taxpayer, and municipalities in calamity) from classpath text files and caches each in a
 * static collection the first time it is requested. carregaArquivo is the shared loader. It checks
 * the data file against its hash file in several encodings, reads it with the first encoding that
 * validates, and passes every non-blank line to a PreencheElementoTabelaIf callback. The callback
 * decides how to split the line and where to store it. The static main and the gerar* methods are
 * offline utilities: one writes the hash for the calamity list, and the others match per-state
 * name lists against municipality files to produce a list of codes.
 */
package serpro.ppgd.itr.tabelas;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import serpro.ppgd.formatosexternos.hash.UtilitariosHash;
import serpro.ppgd.formatosexternos.hash.excecao.HashIncorretoException;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.TrataErroSistemicoIf;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.repositorio.RepositorioTabelasBasicasIf;
import serpro.ppgd.repositorio.repositorioXML.RepositorioTabelasBasicasXML;

/**
 * Representa cadastros não fixos do ITR, como os municipios ou tipos de logradouros,
 * o objetivo é dar uma visão genérica sobre uma tabela isolando a forma de armazenamento.
 * Para cada tabela o conteúdo é dados por um Vetor de String onde cada String representa uma coluna 
 * da tabela. 
 * 
 */
public abstract class CadastroTabelasITR {
	
	private static RepositorioTabelasBasicasIf   repositorioTabelasBasicas = new RepositorioTabelasBasicasXML();
	private static TrataErroSistemicoIf trataErro = FabricaTratamentoErro.getTrataErroSistemico();
	private static boolean testarCRC = true;
	/**
	 * Maps a state code to its List of ElementoTabela rows, filled one state at a time by
	 * getListaMunicipios.
	 */
	private static Map municipios = new Hashtable();
	/**
	 * Used as a set: the key and the value are both the trimmed municipality code line.
	 */
	private static Map municipiosCalamidade = new Hashtable();
	private static List ufs = new Vector();
	private static List tipoLogradouroImovel = new Vector();
	private static List tipoLogradouroContribuinte = new Vector();
	
	private static String EXTENSAO_ARQ_DADOS = ".txt";
	private static String EXTENSAO_ARQ_HASH = ".hsh";
	
	private static String NOME_ARQ_TIPOSLOGRADOURO_IMOVEL = "TiposLogradourosImovel"; 
	private static String NOME_ARQ_ESTADOS = "Estados";
	private static String NOME_ARQ_TIPOSLOGRADOURO_CONTRIBUINTE = "TiposLogradourosContribuinte";
	private static String NOME_ARQ_MUNICIPIOS_EM_CALAMIDADE = "MunicipiosCalamidade";
	
	/**
	 * pCodUf is also the resource base name, so "SP" reads SP.txt checked against SP.hsh. Because
	 * containsKey is tested rather than emptiness, a state whose load produced no rows is cached
	 * as an empty list and is not reloaded.
	 */
	public static List getListaMunicipios(String pCodUf) {
		if (!municipios.containsKey(pCodUf)) {
			municipios.put(pCodUf, getMunicipiosDaUf(pCodUf));
		}
		
		List retorno = (List)municipios.get(pCodUf);
			
		return retorno;
	}
	
	private static List getMunicipiosDaUf(String pArquivo) {
		final List retorno = new Vector();
		
		carregaArquivo(pArquivo, new PreencheElementoTabelaIf(){
			public void preencheElementoTabela(ElementoTabela pElementoTabela, String pLinha, int pNumLinha) {
				if (pNumLinha != 1) {
					// Fixed-width layout. A line shorter than 114 characters makes substring
					// throw, and carregaArquivo's catch then stops reading the remaining lines,
					// keeping the rows already added.
					String codRegiao = pLinha.substring(0,1);               			 // X(01) PIC X(01)
					String codMunicipio = pLinha.substring(1, 5);            			 // 9(04) PIC 9(04)
					String indiceLotacao = pLinha.substring(5, 8); 						 // 9(03) PIC 9(03)
					String nomeMunicipio = pLinha.substring(8, 48);               	     // X(40) PIC X(40)
					String V1 = pLinha.substring(48, 61);
					String V2 = pLinha.substring(61, 74);
					String V3 = pLinha.substring(74, 87);
					String V4 = pLinha.substring(87, 100);
					String codigoUFIBGE = pLinha.substring(100, 102);             		 // X(02) PIC X(02) CODIGO UF (IBGE)
					String codigoMunicipioIBGE = pLinha.substring(102, 107);             // X(05) PIC X(05) CODIGO MUNICIPIO (IBGE)
					String uaMunicipio = pLinha.substring(107, 114); 					 // 9(07) PIC 9(07)
					
					// The CEP range field is clipped to at most 128 characters. For a
					// 200-character line it becomes substring(114, 200), which is 86 characters.
					int lenLinhaEsperado = 242;
					if (pLinha.length() < lenLinhaEsperado) {
						lenLinhaEsperado = pLinha.length();
					}
					String faixaCeps = pLinha.substring(114, lenLinhaEsperado);   	     // X(128) PIC X(128)
					
					
					
/*		 Colunas padrao 
		 0 - codMunicipio
		 1 - nomeMunicipio
		 2 - indiceLotacao
		 3 - codRegiao
		 4 - faixaCeps
		 
		 Colunas adicionais 
		 5 - V1
		 6 - V2
		 7 - V3
		 8 - V4
		 9 - codigoUFIBGE
		 10 - codigoMunicipioIBGE
		 11 - uaMunicipio
*/					
					
					pElementoTabela.setConteudo(0, codMunicipio.trim());
					// The column order differs from the order in the line: the five standard
					// columns come first (code, name, index, region, CEP ranges), followed by the
					// additional fields.
					pElementoTabela.setConteudo(1, nomeMunicipio.trim());
					pElementoTabela.setConteudo(2, indiceLotacao.trim());
					pElementoTabela.setConteudo(3, codRegiao.trim());
					pElementoTabela.setConteudo(4, faixaCeps.trim());
					
					pElementoTabela.setConteudo(5, V1.trim());
					pElementoTabela.setConteudo(6, V2.trim()); 
					pElementoTabela.setConteudo(7, V3.trim());
					pElementoTabela.setConteudo(8, V4.trim());
					
					pElementoTabela.setConteudo(9, codigoUFIBGE.trim());
					pElementoTabela.setConteudo(10, codigoMunicipioIBGE.trim());
					pElementoTabela.setConteudo(11, uaMunicipio.trim());
					
					retorno.add(pElementoTabela);
				}
			}});
		
		return retorno;
	}
	
	public static List getUfs() {
		// Emptiness is the "not loaded" test, so a load that yields no rows is retried on the next
		// call.
		if (ufs.isEmpty()) {
			carregaArquivo(NOME_ARQ_ESTADOS, new PreencheElementoTabelaIf(){
				public void preencheElementoTabela(ElementoTabela pElementoTabela, String pLinha, int pNumLinha) {
					// Column 0 is an uppercase, accent-free key used for sorting, and column 1
					// keeps the original text. For example, "São Paulo" gives "SAO PAULO" and "São
					// Paulo".
					pElementoTabela.setConteudo(0, UtilitariosString.removeAcentos(pLinha.trim().toUpperCase()));
					pElementoTabela.setConteudo(1, pLinha.trim());
					ufs.add(pElementoTabela);
					
				}});
			// States are sorted by the normalized key. The street-type lists below are returned in
			// file order.
			FabricaUtilitarios.ordenarElementosPorColuna(0, ufs);
		}
		return ufs;
	}
	
	/**
	 * Sorts in place by the accent-free text of pColuna. When pColuna is not below the size of the
	 * first compared element, column 0 of both elements is compared instead.
	 */
	private static void ordenarElementosPorColuna(final int pColuna, List pColecao) {
		Collections.sort(pColecao, 
				new Comparator() {
					public int compare(Object arg0, Object arg1) {
						ElementoTabela elemento1 = (ElementoTabela)arg0;
						ElementoTabela elemento2 = (ElementoTabela)arg1;
						if (pColuna >= elemento1.size()) {
							return UtilitariosString.removeAcentos(elemento1.getConteudo(0))
							  .compareTo(UtilitariosString.removeAcentos(elemento2.getConteudo(0)));	
						} else {
							return UtilitariosString.removeAcentos(elemento1.getConteudo(pColuna))
						  			.compareTo(UtilitariosString.removeAcentos(elemento2.getConteudo(pColuna)));					
						}
					}
				}
			);
	}
	
	
	private static void carregaArquivo(String pNome, PreencheElementoTabelaIf preenchedor) {
		Throwable exception = null;
		
		
		/*
		 * Tenta validar e ler o arquivo em diversas codificações,
		 * usando a primeira cuja validação do hash for bem sucedida.
		 */ 
		String[] codificacao = new String[]{"UTF-8","UTF-16","Cp1252","ISO-8859-1"};
		int indexCod;
		for (indexCod=0; indexCod < codificacao.length; indexCod++) {
			try {
				UtilitariosHash.validarCRCArquivo(pNome + EXTENSAO_ARQ_DADOS, 
						pNome + EXTENSAO_ARQ_HASH, codificacao[indexCod]);
				// Leaving the loop here keeps indexCod on the validated encoding. If every attempt
				// fails, indexCod ends equal to the array length and exception holds the last
				// HashIncorretoException.
				break;
			} catch (HashIncorretoException e){
				exception = e;
			}
		}
		
		
		if (indexCod < codificacao.length) {
			
			InputStream ioStr = null;
		    try {
		    	String linha = null;
		    	
		    	ioStr = ClassLoader.getSystemClassLoader()
		    		  .getResourceAsStream(pNome + EXTENSAO_ARQ_DADOS);
		    	
		    	InputStreamReader inputStreamReader = 
		    	   new InputStreamReader(ioStr,codificacao[indexCod]);
		    	BufferedReader leitor = new BufferedReader(inputStreamReader);
		    	// numLinha advances on blank lines as well, so callbacks receive physical line
		    	// numbers even though blank lines are never passed to them.
		    	int numLinha = 1;
		    	while ((linha = leitor.readLine()) != null) {
		    		if (linha.trim().length() > 0) {
		    			ElementoTabela e = new ElementoTabela();
		    			preenchedor.preencheElementoTabela(e, linha, numLinha);
		    		} 
		    		numLinha++;
		    	}
		    } catch(Exception e) {
		    	// sem tratamento de erro
		    } finally {
		    	try {
		    		// A close failure is ignored here, including the case where the resource was
		    		// not found and ioStr is null.
		    		ioStr.close();
		    	} catch(Exception e) { /* Sem tratamento de erro aqui */}
		    }
		}		
		else {
			// This is reached only when no encoding validated. Nothing is read, and the last hash
			// exception is handed to the system error handler.
			FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(exception);
		}
	}
	
	/**
	 * Uses the same lazy pattern as getUfs, with the same two columns, but does not sort the list.
	 */
	public static List getTiposLogradouroImovel() {
		if (tipoLogradouroImovel.isEmpty()) {
			carregaArquivo(NOME_ARQ_TIPOSLOGRADOURO_IMOVEL, new PreencheElementoTabelaIf(){
				public void preencheElementoTabela(ElementoTabela pElementoTabela, String pLinha, int pNumLinha) {
					pElementoTabela.setConteudo(0, UtilitariosString.removeAcentos(pLinha.trim().toUpperCase()));
					pElementoTabela.setConteudo(1, pLinha.trim());
					tipoLogradouroImovel.add(pElementoTabela);
				}});
		}
		return tipoLogradouroImovel;
	}
	
	/**
	 * Identical to getTiposLogradouroImovel, but reads the taxpayer street-type file into its own
	 * list.
	 */
	public static List getTiposLogradouroContribuinte() {
		if (tipoLogradouroContribuinte .isEmpty()) {
			carregaArquivo(NOME_ARQ_TIPOSLOGRADOURO_CONTRIBUINTE, new PreencheElementoTabelaIf(){
				public void preencheElementoTabela(ElementoTabela pElementoTabela, String pLinha, int pNumLinha) {
					pElementoTabela.setConteudo(0, UtilitariosString.removeAcentos(pLinha.trim().toUpperCase()));
					pElementoTabela.setConteudo(1, pLinha.trim());
					tipoLogradouroContribuinte .add(pElementoTabela);
				}});
		}
		return tipoLogradouroContribuinte ;
	}
	
	/**
	 * Lookup is an exact string match against the trimmed lines of the file, so pCodMunicipio must
	 * have the same format as those lines. The file is loaded only while the set is empty.
	 */
	public static boolean verificaMunicipioEmCalamidade(String pCodMunicipio) {
		if (municipiosCalamidade.isEmpty()) {
			carregaArquivo(NOME_ARQ_MUNICIPIOS_EM_CALAMIDADE, new PreencheElementoTabelaIf(){
				public void preencheElementoTabela(ElementoTabela pElementoTabela, String pLinha, int pNumLinha) {
					municipiosCalamidade.put(pLinha.trim(), pLinha.trim());
				}});
		}
		return municipiosCalamidade.containsKey(pCodMunicipio);
	}

	
	/**
	 * Gera o arquivo de hash dos municipios em calamidade publica.
	 * 
	 * 
	 * @param args - sem uso.
	 */
	public static void main(String[] args) {
		System.out.println("Gerando Hash dos municipios decretados em calamidade pública...");
		gerarHashMunicipiosCalamidade();
		System.out.println("Procedimento de geração do hash finalizado.");
	}
	
	/**
	 * Gera o arquivo de hash dos municipios decretados em calamidade publica.
	 */
	public static void gerarHashMunicipiosCalamidade() {
		try {
			// The hash is generated with ISO-8859-1. carregaArquivo reads the file with whichever
			// of its four encodings first validates against this hash.
			UtilitariosHash.geraCRCArquivo(
					NOME_ARQ_MUNICIPIOS_EM_CALAMIDADE + EXTENSAO_ARQ_DADOS, 
					NOME_ARQ_MUNICIPIOS_EM_CALAMIDADE + EXTENSAO_ARQ_HASH, "ISO-8859-1");
		} catch (HashIncorretoException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks for files named municipios-calamidade-XX.txt in the directory that holds
	 * MunicipiosCalamidade.txt. For example, municipios-calamidade-GO.txt yields uf "GO". The
	 * method returns the sum of the per-state counts.
	 */
	public static int gerarListaMunicipiosCalamidade() {
		int qtd = 0;
		URL url = Thread.currentThread().getContextClassLoader().
			getResource(NOME_ARQ_MUNICIPIOS_EM_CALAMIDADE + EXTENSAO_ARQ_DADOS);
		
		String pathArqs = url.getPath();
		File fileArqs = new File(pathArqs);
		if (fileArqs.exists()) {
			if (fileArqs.isFile()) {
				fileArqs = fileArqs.getParentFile();
			}
			final String INICIO_NOME_ARQS = "municipios-calamidade-";
			String[] nomeArqsCalamidade = fileArqs.list(new FilenameFilter (){
				public boolean accept(File dir, String name) {
					// The backslash joined to ".txt" produces the regex \.txt, so the dot must
					// match literally. Each \w matches exactly one word character of the state
					// code.
					return name.matches(INICIO_NOME_ARQS+"(\\w\\w)\\"+EXTENSAO_ARQ_DADOS);
				}
			});
			for (int i = 0; i < nomeArqsCalamidade.length; i++) {
				System.out.println(nomeArqsCalamidade[i]);
				String uf = nomeArqsCalamidade[i].substring(INICIO_NOME_ARQS.length(), 
									INICIO_NOME_ARQS.length()+2);
				qtd += gerarListaMunicipiosCalamidade(uf);
			}
		}
		return qtd;
	}
	
	/**
	 * Performs a merge-style match that only moves forward through the state's municipality file.
	 * Both the name list and that file must be sorted ascending by uppercase, accent-free name, or
	 * later names are reported as not found. Both output files are opened in append mode, so
	 * repeated runs accumulate lines.
	 */
	public static int gerarListaMunicipiosCalamidade(String uf) {
		System.out.println("Gerar municipios em calamidade - " + uf);
		int qtd = 0;
		BufferedReader inMunicipiosITR = null;
		BufferedReader inMunicipiosCalamidade = null;
		BufferedWriter outMunicipiosCalamidadeITR = null;
		BufferedWriter outMunicipiosCalamidadeNaoCadastrados = null;
		
		try {
			// The municipality file is read with the platform default charset, while the calamity
			// list is read as UTF-8.
			inMunicipiosITR = new BufferedReader(new InputStreamReader(
					Thread.currentThread().getContextClassLoader().getResourceAsStream(uf+EXTENSAO_ARQ_DADOS)));
			inMunicipiosCalamidade = new BufferedReader(new InputStreamReader(
					Thread.currentThread().getContextClassLoader().getResourceAsStream(
							"municipios-calamidade-" + uf+EXTENSAO_ARQ_DADOS), "UTF-8"));
			outMunicipiosCalamidadeITR = new BufferedWriter(new FileWriter("municipios-calamidade" + EXTENSAO_ARQ_DADOS, true));
			outMunicipiosCalamidadeNaoCadastrados = 
					new BufferedWriter(new FileWriter("municipios-calamidade-nao-cadastrados" + EXTENSAO_ARQ_DADOS, true));
			
			inMunicipiosITR.readLine(); // remove o cabecalho
			
			boolean lerMunicipioITR = true;
			String municipio = null;
			String municipioITR = null;
			while((municipio = inMunicipiosCalamidade.readLine()) != null) {
				String nomeMunicipio = municipio.trim();
				if (!nomeMunicipio.isEmpty()) {
					nomeMunicipio = UtilitariosString.removeAcentos(nomeMunicipio);
					nomeMunicipio = nomeMunicipio.toUpperCase();
					System.out.println("Buscando: \"" + municipio + "\"");
					int comparacao = 0;
					String nomeMunicipioITR = null;
					// When lerMunicipioITR is false, the line kept from the previous search is
					// compared again without reading a new one. The loop advances until the file's
					// name sorts at or after the searched name.
					while(lerMunicipioITR == false || (municipioITR = inMunicipiosITR.readLine()) != null) {
						nomeMunicipioITR = municipioITR.substring(8, 48);
						nomeMunicipioITR = nomeMunicipioITR.trim();
						nomeMunicipioITR = UtilitariosString.removeAcentos(nomeMunicipioITR);
						nomeMunicipioITR = nomeMunicipioITR.toUpperCase();
						// A negative comparacao means the searched name sorts before the current
						// file line, so that name is absent and the line is kept for the next
						// search.
						comparacao = nomeMunicipio.compareTo(nomeMunicipioITR);
						lerMunicipioITR = true;
						if (comparacao == 0 || comparacao < 0) {
							break;
						}
					}
					if (municipioITR == null || comparacao != 0) {
						// reaproveita a linha atual do ITR na proxima busca, se ainda houver
						lerMunicipioITR = (municipioITR == null);
						System.out.println("Nao encontrado: \"" + municipio + "\"");
						outMunicipiosCalamidadeNaoCadastrados.write(uf+" - "+municipio+"\n");
					} else {
						// Characters 1 to 4 of the line are the municipality code in the same
						// layout that getMunicipiosDaUf parses.
						outMunicipiosCalamidadeITR.write(municipioITR.substring(1, 5)+"\n");
						System.out.println("Gravando: \"" + nomeMunicipioITR + "\"");
						qtd++;
					}
				}
			}
			outMunicipiosCalamidadeITR.flush();
			outMunicipiosCalamidadeNaoCadastrados.flush();
			System.out.println("Arquivo gerado - " + uf + " Qtd: " + qtd);
			
		} catch (IOException e) {
			e.printStackTrace();
			// The returned count is reset to 0 on an I/O error, although lines already buffered
			// are still written when the writers are closed in finally.
			qtd = 0;
		} finally {
			try {if (inMunicipiosITR != null) {inMunicipiosITR.close();}} catch (IOException e) {}
			try {if (inMunicipiosCalamidade != null) {inMunicipiosCalamidade.close();}} catch (IOException e) {}
			try {if (outMunicipiosCalamidadeITR != null) {outMunicipiosCalamidadeITR.close();}} catch (IOException e) {}
			try {if (outMunicipiosCalamidadeNaoCadastrados != null) {outMunicipiosCalamidadeNaoCadastrados.close();}} catch (IOException e) {}
		}
		
		return qtd;
	}

	
}
